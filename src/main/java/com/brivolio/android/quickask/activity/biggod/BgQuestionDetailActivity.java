/*
 * Shows one answered question: initQuestionData reads the question id and the answerer's display
 * values from the launching Intent and posts a signed detail request, and showAnswer later fills
 * the screen from a parsed AnswersDetailnew. showAnswer needs every view bound in
 * initQuestionViews and the question text held by the base activity. answerType is set to "0" in
 * initQuestionData, which picks the answerer-header branch that uses the Intent's nickname and
 * avatar rather than the answer's own user fields. Videos and links are built at runtime and
 * appended to two fixed containers.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.DetailsBaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailListnew;
import com.brivolio.android.quickask.bean.biggod.Link;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.FaceParser;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

import java.util.List;

@SuppressLint("NewApi")
public class BgQuestionDetailActivity extends DetailsBaseActivity {

	/**
	 * Raw "time" extra from the Intent, shown as it is without any formatting.
	 */
	private String answerTime;
	private TextView answerText;
	private RelativeLayout answerImagesLayout;
	private TextView nicknameText;
	private CircleImageView avatarImage;
	private LinearLayout videoContainer, linkContainer;
	private QuickAskSmartImageView answerImage;
	private TextView timeText;
	private SmartImageView questionImage1, questionImage2, questionImage3;
	private TextView questionTitle;
	/**
	 * Taken from the "bgimg" and "nickName" Intent extras; showAnswer calls equals on both in the
	 * answerType "0" branch, so they must be non-null there.
	 */
	private String bgImage, nickName;
	private LinearLayout questionImagesLayout;
	private LinearLayout answerBgRoot;
	private CircleImageView userAvatar;
	private TextView userNickname;

	AnswersDetailListnew answerDetail;

	/**
	 * Inflates one listitem_video row per Video and appends it, so calling this twice shows each
	 * video twice; an empty list adds nothing and a null list throws on size().
	 */
	private void addVideos(final List<Video> videoList) {
		LayoutInflater inflater = LayoutInflater.from(this);
		if (videoList.size() > 0) {
			videoContainer = (LinearLayout) findViewById(R.id.layout_answers_video);
			for (int i = 0; i < videoList.size(); i++) {
				final Video video = videoList.get(i);
				// With a null parent the row's root layout_ attributes are not applied, so the row
				// takes the container's default layout params.
				View videoView = inflater.inflate(R.layout.listitem_video, null);
				videoContainer.addView(videoView);
				TextView videoTitle = (TextView) videoView.findViewById(R.id.text_video_title);
				SmartImageView videoImage = (SmartImageView) videoView.findViewById(R.id.image_video);
				// The thumbnail and the title get separate listener types, each bound to the same
				// Video.
				videoImage.setOnClickListener(new VideoShareClickListener(this, video));
				// Prefixing "" turns a null title into the text "null" instead of throwing.
				videoTitle.setText("" + video.getTitle());
				videoTitle.setOnClickListener(new VideoShareDialogClickListener(this, video));
			}
		}
	}

	/**
	 * Puts every link title into a single TextView, one title per line, and makes each title a
	 * LinkClickableSpan tied to its Link.
	 */
	private void addLinks(final List<Link> linkList) {
		if (linkList.size() > 0) {
			linkContainer = (LinearLayout) findViewById(R.id.layout_answers_link);
			TextView allTextView = new TextView(this);
			allTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			allTextView.setMaxWidth(AppUtil.dpToPx(this, 200.0F));
			allTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			allTextView.setBackgroundColor(Color.WHITE);
			allTextView.setTextSize(17);
			allTextView.setGravity(Gravity.LEFT);
			allTextView.setLineSpacing(1.2f, 1.2f);
			// The web-URL mask also makes any address written inside a title tappable, separate
			// from the title spans.
			allTextView.setAutoLinkMask(Linkify.WEB_URLS);
			allTextView.setBackgroundDrawable(null);
			for (int i = 0; i < linkList.size(); i++) {
				Link link = linkList.get(i);
				SpannableString spannableTitle = null;
				// Only titles before the last one get a trailing newline, so links A, B, C give
				// "A\nB\nC" with no blank line at the end.
				if (i == linkList.size() - 1) {
					spannableTitle = new SpannableString(link.getTitle());
				} else {
					spannableTitle = new SpannableString(link.getTitle() + "\n");
				}
				// The span ends at the title's length, so the trailing newline is not part of the
				// clickable range.
				spannableTitle.setSpan(new LinkClickableSpan(this, link), 0, (link.getTitle() + "").length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				allTextView.append(spannableTitle);
			}
			// Without LinkMovementMethod, taps on the ClickableSpans would not reach them.
			allTextView.setMovementMethod(LinkMovementMethod.getInstance());
			linkContainer.addView(allTextView);
		}
	}

	private void loadQuestionDetail() {
		// request signature built from the stored user name and user id
		String xcode = AppUtil.md5(AppPrefs.getString(getApplicationContext(), "user", "") + "YOUR_XCODE_SALT"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
		// Missing prefs fall back to empty strings, so the signature is still computed for a user
		// with no saved name or id.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("qid", qid);
		// The callback gets this activity and handles the response asynchronously, off this call.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.qaDetailUrl, params, new AnswerDetailCallback(this));
	}

	/**
	 * Fills the title, the face-parsed answer text, the answer image, the time, the answerer
	 * header, the question images, and then appends videos and links in that order.
	 */
	protected void showAnswer(final AnswersDetailListnew.AnswersDetailnew answerDetail) {
		questionTitle.setText("" + question);
		SpannableStringBuilder spannable = FaceParser.buildFaceText(answerDetail.answer, context);
		answerText.setText(spannable);
		if (TextUtils.isEmpty(answerDetail.answer_images)) {
			answerImagesLayout.setVisibility(View.GONE);
		} else {
			answerImagesLayout.setVisibility(View.VISIBLE);
			// With a nonzero height the image box is 90% of the screen width and keeps the aspect
			// ratio, e.g. screen 1080, image 600 wide by 400 high gives 972 by 1080*0.9*400/600 =
			// 648; the placeholder shows until the load finishes.
			if (answerDetail.answer_images_info != null && !answerDetail.answer_images_info.equals("")
					&& !answerDetail.answer_images_info.height.equals("0")) {
				int height = Integer.parseInt((answerDetail.answer_images_info.height));
				int width = Integer.parseInt((answerDetail.answer_images_info.width));
				ViewGroup.LayoutParams lp = answerImage.getLayoutParams();
				lp.height = (int) (AppConfig.screenWidth * 0.9 * height / width);
				lp.width = (int) (AppConfig.screenWidth * 0.9);
				answerImage.setLayoutParams(lp);
				answerImage.setImageResource(R.drawable.answer_image_default);
			}
			// The load runs even when there is no size info, leaving the view's layout size as it
			// was.
			answerImage.loadImage(answerDetail.answer_images, "ask");
		}
		// The click listener is attached even when the image layout is hidden.
		answerImage.setOnClickListener(new ImageClickListener(this, answerDetail));
		timeText.setText("" + answerTime);
		// For "0" the user row is hidden and the answerer header uses the Intent values, with a
		// fixed label when nickName is empty; for "1" that header is hidden and the answer's
		// a_user fields are used; any other value changes neither.
		if ("0".equals(answerType)) {
			userAvatar.setVisibility(View.GONE);
			userNickname.setVisibility(View.GONE);
			if (!bgImage.equals("")) {
				avatarImage.setImageUrl(bgImage);
			}
			if (nickName.equals("")) {
				nicknameText.setText("1006大神回答");
			} else {
				nicknameText.setText(nickName + "回答");
			}
		} else if ("1".equals(answerType)) {
			answerBgRoot.setVisibility(View.GONE);
			userAvatar.setImageUrl(answerDetail.a_user_img + "");
			userNickname.setText("" + answerDetail.a_user_nickname);
		}
		// One to three images reveal that many of the three fixed views in order; a null or empty
		// list hides the whole row, and more than three leaves the row visible with no image
		// shown.
		if (answerDetail.question_images != null && answerDetail.question_images.size() > 0) {
			if (answerDetail.question_images.size() == 1) {
				questionImage1.setImageUrl(answerDetail.question_images.get(0));
				questionImage1.setVisibility(View.VISIBLE);
			} else if (answerDetail.question_images.size() == 2) {
				questionImage1.setImageUrl(answerDetail.question_images.get(0));
				questionImage2.setImageUrl(answerDetail.question_images.get(1));
				questionImage1.setVisibility(View.VISIBLE);
				questionImage2.setVisibility(View.VISIBLE);
			} else if (answerDetail.question_images.size() == 3) {
				questionImage1.setImageUrl(answerDetail.question_images.get(0));
				questionImage2.setImageUrl(answerDetail.question_images.get(1));
				questionImage3.setImageUrl(answerDetail.question_images.get(2));
				questionImage1.setVisibility(View.VISIBLE);
				questionImage2.setVisibility(View.VISIBLE);
				questionImage3.setVisibility(View.VISIBLE);
			}
		} else {
			questionImagesLayout.setVisibility(View.GONE);
		}
		addVideos(answerDetail.answer_videos);
		addLinks(answerDetail.answer_links);
	}

	/**
	 * setContentView must come first, because every findViewById below looks in that layout;
	 * avatar taps go to this activity's onClick.
	 */
	@Override
	protected void initQuestionViews() {
		setContentView(R.layout.activity_questiondetail_bg);
		questionTitle = (TextView) findViewById(R.id.questiondetail_title);
		answerText = (TextView) findViewById(R.id.questiondetail_answer_text);
		avatarImage = (CircleImageView) findViewById(R.id.answerlist_bg_avatar);
		nicknameText = (TextView) findViewById(R.id.answerlist_bg_nickname);
		// addVideos and addLinks look these containers up again before adding to them.
		videoContainer = (LinearLayout) findViewById(R.id.layout_answers_video);
		linkContainer = (LinearLayout) findViewById(R.id.layout_answers_link);
		answerImage = (QuickAskSmartImageView) findViewById(R.id.answerlist_answer_image);
		timeText = (TextView) findViewById(R.id.bg_answer_time);
		questionImage1 = (SmartImageView) findViewById(R.id.questions_image_1);
		questionImage2 = (SmartImageView) findViewById(R.id.questions_image_2);
		questionImage3 = (SmartImageView) findViewById(R.id.questions_image_3);
		addQuestionText = (TextView) findViewById(R.id.text_addquestion);
		userAvatar = (CircleImageView) findViewById(R.id.answerlist_user_avatar);
		userNickname = (TextView) findViewById(R.id.user_nick_name);
		questionImagesLayout = (LinearLayout) findViewById(R.id.questiondetail_question_images);
		answerBgRoot = (LinearLayout) findViewById(R.id.questiondetail_answer_bg_root);
		answerImagesLayout = (RelativeLayout) findViewById(R.id.questiondetail_image_layout);
		avatarImage.setOnClickListener(this);

	}

	/**
	 * qid has to be set before loadQuestionDetail, which sends it; answerType is fixed to "0" here
	 * and not read from the Intent.
	 */
	@Override
	protected void initQuestionData() {
		backButton.setOnClickListener(this);
		qid = getIntent().getStringExtra("qid");
		from = getIntent().getStringExtra("from");
		answerType = "0";
		answerTime = getIntent().getStringExtra("time");
		nickName = getIntent().getStringExtra("nickName");
		bgImage = getIntent().getStringExtra("bgimg");
		loadQuestionDetail();
	}

	/**
	 * Ends the analytics page under the same label that onResume starts, so the two calls form one
	 * timed visit.
	 */
	@Override
	protected void onPause() {
		StatService.onPageEnd(this, "大神-问题详情");
		super.onPause();
	}

	/**
	 * Starts the page timer after the base resume; it pairs with onPageEnd in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "大神-问题详情");
	}
}
