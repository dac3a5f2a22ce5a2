/*
 * Shows one question together with its answer, loaded from the discover-detail endpoint. The base
 * class drives setup by calling initQuestionViews and initQuestionData. initQuestionData copies
 * the intent extras into shared fields such as qid, detailType, from and answerUserNickname, then
 * posts a request whose reply goes to QuestionDetailCallback. showDetail fills the views from one
 * answer detail. Answer images, videos and links are optional and are only rendered when present.
 * Page start and end are reported to Baidu statistics on resume and pause.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.DetailsBaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.bean.biggod.Link;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.FaceParser;
import com.loopj.android.image.SmartImageView;

/**
 * 问答详情: 问题、回答(文字、图片、视频、链接)和底部的顶、评论、收藏、分享。
 * extras: id (问题), data_type (0, 1), from, time, a_user_nickname。
 */
public class QuestionDetailActivity extends DetailsBaseActivity {
	AnswersDetailList answersDetail;
	String dataType;
	/** 消息5: 详情到了, 更新顶和评论 */
	Handler detailHandler = handler;
	TextView errorText;
	View rootLayout;
	View answerLayout;
	private TextView questionText, answerText, nicknameText;
	private SmartImageView answerImage;
	private LinearLayout videoLayout, linkLayout;

	@Override
	protected void initQuestionViews() {
		setContentView(R.layout.head_question_detail);
		errorText = (TextView) findViewById(R.id.iv_error_view);
		rootLayout = findViewById(R.id.layout_content);
		answerLayout = findViewById(R.id.questiondetail_answer_layout);
		questionText = (TextView) findViewById(R.id.questiondetail_title);
		answerText = (TextView) findViewById(R.id.questiondetail_answer_text);
		nicknameText = (TextView) findViewById(R.id.user_nick_name);
		answerImage = (SmartImageView) findViewById(R.id.answerlist_answer_image);
		videoLayout = (LinearLayout) findViewById(R.id.layout_answers_video);
		linkLayout = (LinearLayout) findViewById(R.id.layout_answers_link);
	}

	@Override
	protected void initQuestionData() {
		titleText.setText("问题详情");
		qid = getIntent().getStringExtra("id");
		dataType = getIntent().getStringExtra("data_type");
		// The base class's detailType gets the same value that is sent below as data_type.
		detailType = dataType;
		from = getIntent().getStringExtra("from");
		// Fallback answerer name, used by showDetail when the server returns an empty
		// a_user_nickname.
		answerUserNickname = getIntent().getStringExtra("a_user_nickname");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("qid", qid);
		params.addBodyParameter("data_type", dataType);
		// The reply is handled asynchronously by QuestionDetailCallback, which is given this
		// activity. Nothing is displayed until it calls back.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.discoverDetailUrl, params,
				new QuestionDetailCallback(this));
	}

	/**
	 * Question text is set directly. The answer goes through FaceParser.buildFaceText. Each video
	 * becomes an inflated row appended to videoLayout. All links share a single TextView, one line
	 * per link.
	 */
	void showDetail(AnswersDetailList.AnswersDetail detail) {
		questionText.setText(detail.question);
		// Example: with a_user_nickname "" and the extra "abc", the label becomes "abc回答".
		String nickname = TextUtils.isEmpty(detail.a_user_nickname) ? answerUserNickname : detail.a_user_nickname;
		nicknameText.setText(nickname + "回答");
		answerText.setText(FaceParser.buildFaceText(detail.answer, context));
		// The image view only becomes visible here, so when there is no image URL it keeps the
		// visibility set in the layout.
		if (!TextUtils.isEmpty(detail.answer_images)) {
			answerImage.setVisibility(View.VISIBLE);
			answerImage.setImageUrl(detail.answer_images);
			answerImage.setOnClickListener(new AnswerImageClickListener(this, detail));
		}
		// answer_videos is iterated directly, so an empty list adds no rows. Each row is inflated
		// with attachToRoot false, which takes videoLayout's layout params, and addView attaches
		// it exactly once.
		for (Video video : detail.answer_videos) {
			View row = LayoutInflater.from(this).inflate(R.layout.listitem_video, videoLayout, false);
			TextView title = (TextView) row.findViewById(R.id.text_video_title);
			title.setText("" + video.getTitle());
			// The title and the thumbnail get different listener classes, and both receive qid and
			// the source tag "question".
			title.setOnClickListener(new VideoShareLinkClickListener(this, video, qid, "question"));
			SmartImageView image = (SmartImageView) row.findViewById(R.id.image_video);
			image.setImageUrl(video.getImages());
			image.setOnClickListener(new VideoShareClickListener(this, video, qid, "question"));
			videoLayout.addView(row);
		}
		if (detail.answer_links.size() > 0) {
			TextView links = new TextView(this);
			for (Link link : detail.answer_links) {
				SpannableString line = new SpannableString(link.getTitle() + "\n");
				// The span ends at length minus 1, so it covers the title but not the trailing
				// newline. Example: title "abc" gives "abc\n" with length 4, and the span covers
				// indexes 0 to 3.
				line.setSpan(new LinkClickableSpan(this, link), 0, line.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				links.append(line);
			}
			// Without a LinkMovementMethod the TextView does not pass taps on to the spans.
			links.setMovementMethod(LinkMovementMethod.getInstance());
			linkLayout.addView(links);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "问题详情");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "问题详情");
	}
}
