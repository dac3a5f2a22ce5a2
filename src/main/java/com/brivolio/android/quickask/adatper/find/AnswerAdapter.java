/*
 * Feeds a list view that shows one answer. Position 0 is a header row with the question, the
 * answerer's portrait and nickname, and a subtitle; each later position renders one content piece
 * from the items list, shifted by one. Each piece is a string array whose first element picks the
 * kind ("text", "img" or "video") and whose second holds the HTML text or the url. Image pieces
 * also carry the height and width in the third and fourth elements. Text becomes tappable links,
 * images are sized to the screen and open a detail screen on tap, and video pieces start a player
 * for the answer's question.
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.HtmlTextParser;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 回答详细页面Adapter
 */
public class AnswerAdapter extends BaseAdapter {
	/**
	 * One entry per body row; getCount adds one more position for the header.
	 */
	List<String[]> items; // 回答的内容
	ImageLoader imageLoader;// 用到的图片缓冲类
	Context context;
	AnswersDetailList.AnswersDetail answerDetail;
	/**
	 * Shared by every image row: the frame drawable shows while loading or for an empty url,
	 * images are cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of
	 * four.
	 */
	private DisplayImageOptions displayOptions;
	private String subtitle;
	String sourceTag;

	public AnswerAdapter(Context context, List<String[]> items,
			AnswersDetailList.AnswersDetail answerDetail,
			String subtitle, String sourceTag) {
		this.items = new ArrayList<String[]>();
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.items = items;
		this.answerDetail = answerDetail;
		this.subtitle = subtitle;
		this.sourceTag = sourceTag;
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.frame)
				.showImageForEmptyUri(R.drawable.frame).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// One more than the number of pieces, for the header at position 0, so an empty list still
		// shows the header.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		// The header is inflated anew on every call and never reuses convertView; its string tag
		// lets the body branch recognise a recycled header view.
		if (index == 0) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fm_find_news_head, parent, false);
			TextView title = (TextView) convertView
					.findViewById(R.id.find_detail_question_title);
			TextView nickname = (TextView) convertView
					.findViewById(R.id.find_detail_user_nickname);
			TextView subtitleView = (TextView) convertView
					.findViewById(R.id.find_detail_question_subtitle);
			CircleImageView portraitView = (CircleImageView) convertView
					.findViewById(R.id.find_detail_user_portrait);

			// A null or empty portrait url falls back to the bundled default avatar.
			if (TextUtils.isEmpty(answerDetail.a_user_img)) {
				portraitView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.default_avator));
			} else {
				portraitView.setImageUrl(answerDetail.a_user_img);
			}

			// Concatenating with "" makes a null field show as the text "null" rather than passing
			// null to setText.
			nickname.setText(answerDetail.a_user_nickname + "");
			title.setText(answerDetail.question + "");
			subtitleView.setText(subtitle + "");
			convertView.setTag("find_news_head");
		} else {
			final AnswerViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fm_find_news_item, parent, false);
				holder = new AnswerViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.find_detail_question_text);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.find_detail_question_image);
				holder.secondImageView = (ImageView) convertView
						.findViewById(R.id.find_detail_question_image_second);
				holder.videoContainer = (RelativeLayout) convertView
						.findViewById(R.id.find_detail_question_video);
				convertView.setTag(holder);
			} else {
				// A recycled view may be the header, whose tag is a string and not a holder, so a
				// fresh body layout is inflated instead of casting that tag.
				if ("find_news_head".equals(convertView.getTag().toString())) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.fm_find_news_item, parent, false);
					holder = new AnswerViewHolder();
					holder.titleView = (TextView) convertView
							.findViewById(R.id.find_detail_question_text);
					holder.imageView = (ImageView) convertView
							.findViewById(R.id.find_detail_question_image);
					holder.secondImageView = (ImageView) convertView
							.findViewById(R.id.find_detail_question_image_second);
					holder.videoContainer = (RelativeLayout) convertView
							.findViewById(R.id.find_detail_question_video);
					convertView.setTag(holder);
				} else {
					holder = (AnswerViewHolder) convertView.getTag();
				}
			}

			// Collapses the image to 0 by 0 before binding, so a recycled row that last showed an
			// image shows none unless this piece is an image; the text view is made visible again
			// for the same reason.
			ViewGroup.LayoutParams p = holder.imageView.getLayoutParams();
			p.height = 0;
			p.width = 0;
			holder.titleView.setVisibility(View.VISIBLE);
			holder.imageView.setLayoutParams(p);

			// Pieces are read at index - 1 because position 0 is the header.
			if ("text".equals(items.get(index - 1)[0])) {
				holder.titleView.setVisibility(View.VISIBLE);
				String content = items.get(index - 1)[1].trim();

				holder.titleView.setText(HtmlTextParser.parseHtml(content, context));
				holder.videoContainer.setVisibility(View.GONE);
				// 加入链接跳转
				holder.titleView.setMovementMethod(LinkMovementMethod
						.getInstance());
			}

			if ("img".equals(items.get(index - 1)[0])) {
				holder.titleView.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.VISIBLE);
				final String url = items.get(index - 1)[1];
				// Element 3 is the width and element 2 the height; Integer.parseInt throws
				// NumberFormatException on a missing or non-numeric value.
				float width = Integer.parseInt(items.get(index - 1)[3]);
				float height = Integer.parseInt(items.get(index - 1)[2]);

				// The image takes 80% of the screen width and keeps its aspect ratio. With a 1080
				// px screen, i is 864, and a 400 wide by 300 high piece gets a height of 300 *
				// (864 / 400) = 648.
				float i = (float) (AppConfig.screenWidth * 0.8);

				p.width = (int) i;
				p.height = (int) (height * (i / width));

				holder.imageView.setLayoutParams(p);
				imageLoader.displayImage(url, holder.imageView, displayOptions);
				holder.imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// Looks up the image's local cached file (the disk cache names a file even
						// for an image it does not hold); without one the url is sent.
						File f = imageLoader.getDiskCache().get(url);

						Intent intent = new Intent(context,
								ImageDetailActivity.class);
						Log.i("tag", "urlzzz" + f);
						if (f == null || !f.exists()) {
							intent.putExtra("url", url);
						} else {
							intent.putExtra("url_local", "" + f);
						}
						context.startActivity(intent);
					}
				});
				holder.videoContainer.setVisibility(View.GONE);

			}

			// Video rows keep the image collapsed from the reset above and show only the video
			// container.
			if ("video".equals(items.get(index - 1)[0])) {
				holder.videoContainer.setVisibility(View.VISIBLE);
				holder.secondImageView.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.GONE);

				holder.videoContainer.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Video video = new Video();
						// The listener reads the piece at tap time through the captured final
						// index, then hands the Video together with the question id and source tag
						// to the launcher.
						video.setAddr(items.get(index - 1)[1]);
						video.setTitle(answerDetail.question);
						new VideoPlayerLauncher(context, video,
								answerDetail.qid, sourceTag,"").play();
					}
				});
			}
		}

		return convertView;
	}
}
