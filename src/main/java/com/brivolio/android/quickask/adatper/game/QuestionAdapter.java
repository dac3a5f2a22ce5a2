/*
 * Shows questions and their answers as list rows: avatar, name, level icon, question and answer
 * text, an optional image, an optional video preview and a view count. It shares two pieces of
 * state with QuestionClickListener. The first is the "question" SharedPreferences file, where a
 * qid set to true makes that row use the clicked colors. The second is the viewCounts map, whose
 * counts take precedence over the server's view_count. getView fills the fields, then
 * bindAnswerItem attaches new listeners for the video preview, the question area and the answer
 * image.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.FaceParser;
import com.brivolio.android.quickask.utils.medal.LevelBitmapLoader;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.bigimagview.SquareCenterImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionAdapter extends BaseListAdapter{
	Context adapterContext = null;
	private List<Question> questions = new ArrayList<Question>();
	private List<BigGod> gods = new ArrayList<BigGod>();
	private ArrayList<Video> videos;
	private Boolean enabled = true;
	/**
	 * Maps a qid to a view count raised locally by QuestionClickListener. It lives only as long as
	 * this adapter instance, unlike the clicked flags, which are persisted.
	 */
	HashMap<String, String> viewCounts = new HashMap<String, String>();

	/**
	 * questions keeps the caller's list itself, so getView reads its current contents.
	 */
	public QuestionAdapter(Context context, List questions) {
		super(context, questions);
		this.adapterContext = context;
		this.questions = questions;

	}


	
	private QuestionViewHolder buildHolder(View view) {
		QuestionViewHolder holder = new QuestionViewHolder();

		holder.avatar = ((CircleImageView) view.findViewById(R.id.header_avatar));
		holder.nickName = ((TextView) view.findViewById(R.id.header_head_nick_name));
		holder.levelIcon = ((ImageView) view.findViewById(R.id.header_head_level_icon));
		holder.recommTime = ((TextView) view.findViewById(R.id.header_head_recomm_time));
		holder.questionText = ((TextView) view.findViewById(R.id.header_head_question));
		holder.answerText = ((TextView) view.findViewById(R.id.header_head_answer));
		holder.answerImage = ((SquareCenterImageView) view.findViewById(R.id.header_head_image));
		holder.gameName = ((TextView) view.findViewById(R.id.game_name_txtView));
		holder.videoImage = ((SmartImageView) view
				.findViewById(R.id.header_head_video_image));
		holder.viewCount = ((TextView) view.findViewById(R.id.header_head_game_view_count));
		holder.videoContainer = ((RelativeLayout) view
				.findViewById(R.id.header_head_videos));
		holder.questionContainer = ((LinearLayout) view
		.findViewById(R.id.question_container));
		holder.divider = view
				.findViewById(R.id.divider);
		holder.videoTitle = ((TextView) view
				.findViewById(R.id.header_head_video_title));

		return holder;
	}

	/**
	 * Runs after the row's fields are set and replaces the listeners left by the row's previous
	 * question, so taps act on this question. The answer image is loaded again here with
	 * CENTER_CROP; when answer_images is empty, getView has already hidden that view.
	 */
	private void bindAnswerItem(final int position, QuestionViewHolder holder,
			final Question question) {
		holder.videoContainer.setOnClickListener(new VideoClickListener(this, question));

		holder.questionContainer.setOnClickListener(new QuestionClickListener(this, question, holder));

		holder.answerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		ImageLoader.getInstance().displayImage(question.answer_images, holder.answerImage);
		holder.answerImage.setOnClickListener(new AnswerImageClickListener(this, question));
	}




	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		QuestionViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(this.adapterContext).inflate(
					R.layout.search_result_item, null);
			holder = buildHolder(view);
			view.setTag(holder);
		} else {
			holder = (QuestionViewHolder) view.getTag();
		}


		Question question = this.questions.get(position);
		
		
		// A qid with no stored flag reads as false, which gives the not-clicked colors. Both
		// branches set colors, so a recycled row never keeps another row's colors.
		SharedPreferences sp = adapterContext.getSharedPreferences("question", Context.MODE_PRIVATE); 
		boolean isclick=sp.getBoolean(questions.get(position).qid, false);
		
		if(isclick){
			holder.questionText.setTextColor(adapterContext.getResources().
					getColor(R.color.question_clicked));
			
			holder.answerText.setTextColor(adapterContext.getResources().
					getColor(R.color.answer_clicked));
		}else{
			holder.questionText.setTextColor(adapterContext.getResources().
					getColor(R.color.question_not_clicked));
			
			holder.answerText.setTextColor(adapterContext.getResources().
					getColor(R.color.answer_not_clicked));
		}

		// An empty manito_img decodes the placeholder drawable on each bind instead of loading a
		// URL.
		if (TextUtils.isEmpty(question.manito_img)) {
			Bitmap head = BitmapFactory.decodeResource(adapterContext.getResources(),
					R.drawable.illust_q20);
			holder.avatar.setImageBitmap(head);
		} else {
			holder.avatar.setImageUrl(
					question.manito_img);
		}

		holder.nickName.setText(question.manito_name);
		// manito_type must be non-null; "0" uses the ordinary color and any other value uses
		// orange.
		if (question.manito_type.equals("0")) {
			holder.nickName.setTextColor(adapterContext.getResources().getColor(
					R.color.ordinary));
		} else {
			holder.nickName.setTextColor(adapterContext.getResources().getColor(
					R.color.orange));
		}
		String levelStr = question.manito_level;
		if(TextUtils.isEmpty(levelStr)) {
			levelStr = "1";
		}
		Bitmap cacheBitmap = LevelBitmapLoader.loadLevelBitmap(adapterContext, levelStr); 

		holder.levelIcon.setImageBitmap(cacheBitmap);

		holder.recommTime.setText(question.recomm_time);
		holder.questionText.setText(question.question);
		String userName = question.user_name;
		// The text starts with "@" and the name, and the color span covers its first
		// userName.length() + 1 characters; for the name "ab" that is characters 0 to 3, "@ab". A
		// null user_name throws at length().
		SpannableStringBuilder builder = FaceParser.buildFaceText("@" + userName
				+ ":" + question.answer, adapterContext);

		ForegroundColorSpan fc = new ForegroundColorSpan(
				Color.parseColor("#007dde"));
		builder.setSpan(fc, 0, userName.length() + 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		holder.answerText.setText(builder);
		holder.gameName.setText(question.game_name);

		// Uses the locally raised count if the question was opened here, otherwise the server's,
		// and treats an empty value as "0". Values longer than four characters are shown in units
		// of 万 with one truncated decimal, so 123456 gives 12.3万 and 19999 gives 1.9万. A
		// non-numeric value of that length throws in parseInt.
		String viewCount;
		if (viewCounts.containsKey(question.qid)) {
			viewCount = viewCounts.get(question.qid);
		} else {
			viewCount = question.view_count;
		}
		if (TextUtils.isEmpty(viewCount)) {
			viewCount = "0";
		}
		if (!TextUtils.isEmpty(viewCount) && viewCount.length()>4) {
			int count = Integer.parseInt(viewCount);
			int a = count / 10000;
			int b = count % 10000 / 1000;
			holder.viewCount.setText(a+"."+b+"万");
		} else {
			holder.viewCount.setText(viewCount);
		}
		
		//如果答案提供了图片，则显示图片，否则不显示。
		if(TextUtils.isEmpty(question.answer_images)){
			holder.answerImage.setVisibility(View.GONE);
			holder.answerText.setMaxLines(4);
		}else{
			// The answer gets two lines when there is an image and four when there is not. The
			// video branch below sets four whenever answer_videos is non-empty, so an image plus a
			// video gives four.
			holder.answerText.setMaxLines(2);
			holder.answerImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(question.answer_images, holder.answerImage);
		}

		
		
		// answer_videos must be non-null. Only the first video's title is shown, and the preview
		// image comes from question.videoimages, not from the video entry.
		videos = question.answer_videos;
		
		if (!videos.isEmpty()) {
			holder.answerText.setMaxLines(4);
			holder.videoTitle.setText(videos.get(0).title);
			holder.videoContainer.setVisibility(View.VISIBLE);
			holder.videoImage.setImageUrl(question.videoimages);
		} else {
			holder.videoContainer.setVisibility(View.GONE);
		}
		bindAnswerItem(position, holder, question);

		// The divider is hidden only under the last row.
		if (questions.size() == position + 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return view;
	}

}
