/*
 * Submits a quick question and then follows it until an answer arrives. loadContent posts the
 * question text, the game and any images picked through BitmapDecoder, and uses the image endpoint
 * only when nameList is non-empty; QuestionDetailCallback handles the reply. updateTime stores the
 * submit moment under "timer_" + questionId. postShareRecord later subtracts that moment from now
 * to run a one-second countdown against the stored average answer time. getAnswer asks for the
 * answer, and showAnswer stops the countdown and switches the layout to the answer view. When the
 * page finishes, the shared BitmapDecoder image state is cleared.
 */
package com.brivolio.android.quickask.activity.quick;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.activity.common.BaseQuestionDetial;
import com.brivolio.android.quickask.adatper.imagepicker.SelectedImageAdapter;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.FaceParser;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.Date;
import java.util.Timer;

/**
 * 快速提问的详情: 提交问题 (文字、游戏和选好的图片), 倒计时等答复, "催一下" 取答复, 显示答复。
 * extras: question, game_id, game_name, from ("video": 从视频播放页来的提问)
 */
public class QuickQuestionDetailActivity extends BaseQuestionDetial {

	/**
	 * The message last passed to showAnswer, kept for later use by the page.
	 */
	MessageContext messageContext;
	// 提问的图片 (BitmapDecoder 里选好的), 只看不删
	public SelectedImageAdapter answerAdapter;

	@Override
	protected void getIntentData() {
		// Only the "from" extra is read in this override; questionText, gameId and gameName are
		// not set here.
		fromVideo = getIntent().getStringExtra("from");
	}

	/** 提交问题, 有图时连图一起 */
	@Override
	protected void loadContent() {
		answerAdapter = new SelectedImageAdapter(this);
		answerAdapter.setMode(2);
		imageGrid.setAdapter(answerAdapter);
		String user = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("question", questionText);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("game_name", gameName);
		// xcode is the MD5 of the user name, the question text and a fixed suffix, joined in that
		// order, so changing any part or the order changes the hash.
		params.addBodyParameter("xcode", AppUtil.md5(user + questionText + "YOUR_XCODE_KEY"));
		params.addBodyParameter("channel", "3");
		// Adds one file part per picked image, named question_images0, question_images1 and so on,
		// in nameList order; with no images nothing is added and the text-only URL is chosen
		// below.
		for (int i = 0; i < BitmapDecoder.nameList.size(); i++) {
			params.addBodyParameter("question_images" + i, new File(BitmapDecoder.nameList.get(i)));
		}
		httpClient.send(HttpMethod.POST, BitmapDecoder.nameList.isEmpty() ? AppUrls.quickQuestionUrl
				: AppUrls.quickQuestionImgUrl, params, new QuestionDetailCallback(this));
	}

	/** 催一下 */
	@Override
	protected void getAnswer() {
		String user = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("qid", questionId);
		// Uses the same hash scheme as loadContent with the question id in place of the text, so
		// questionId must be set before this call.
		params.addBodyParameter("xcode", AppUtil.md5(user + questionId + "YOUR_XCODE_KEY"));
		params.addBodyParameter("channel", "3");
		httpClient.send(HttpMethod.POST, AppUrls.quickQuestionAutoAnswerUrl, params, new AnswerSubmitCallback(this));
	}

	/** 提问的时间, 我的提问详情据此接着倒计时 */
	void updateTime() {
		AppPrefs.putLong(context, "timer_" + questionId, new Date().getTime());
	}

	/** 还没到平均答复时间就每秒倒计时, 到了提示催一下 */
	void postShareRecord() {
		// Gives the seconds since the stored submit time; if no "timer_" entry exists, the default
		// 0 makes passed huge, so the countdown branch is skipped.
		long passed = (new Date().getTime() - AppPrefs.getLong(context, "timer_" + questionId, 0)) / 1000;
		long time = AppPrefs.getLong(context, "average_timer_" + questionId, 0);
		if (time - passed > 0) {
			// currentPage holds the seconds left, for example an average of 120 minus 45 passed
			// gives 75; it is shown at once and the timer task first runs one second later.
			currentPage = (int) (time - passed);
			infoTextTwo.setText(AppUtil.formatDuration(currentPage, false));
			refreshTimer = new Timer();
			refreshTimer.schedule(new CountdownTimerTask(this), 1000, 1000);
			rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(1000);
			// The icon turns once per second, and a repeat count of 75 gives 76 turns, so the spin
			// lasts about as long as the countdown.
			rotateAnimation.setRepeatCount(currentPage);
			infoTextThree.setText("处理中");
			infoTextOne.startAnimation(rotateAnimation);
		} else {
			// When the average time has been reached or was never stored (0), no countdown runs
			// and the user is told to tap 催一下.
			infoTextTwo.setText("");
			infoTextOne.setText("请点击催一下\n查看答案");
			infoTextThree.setText("");
		}
	}

	void showAnswer(MessageContext message) {
		messageContext = message;
		shareQuestionId = message.comment_qid;
		bigGod = message.managerInfo;
		avatarUrl = message.answer_images;
		// refreshTimer is null when no countdown was started, for example when postShareRecord
		// took the else branch.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		infoTextOne.clearAnimation();
		searchImage.setVisibility(View.VISIBLE);
		searchImage.setOnClickListener(this);
		detailLayout.setVisibility(View.GONE);
		tagLayout.setVisibility(View.GONE);
		imageLayout.setVisibility(View.VISIBLE);
		durationText.setText("答复时间:  " + message.a_date);
		priceText.setText(FaceParser.buildFaceText(message.answer, context));
		if (bigGod != null) {
			titleText.setText(bigGod.nick_name + "的回答");
			nicknameText.setText("" + bigGod.nick_name);
			avatarView.setImageUrl(bigGod.img);
		}
		// The image section is shown only for a non-empty answer_images, which was also copied
		// into avatarUrl above.
		if (TextUtils.isEmpty(message.answer_images)) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			coverImage.loadImage(message.answer_images, "ask", new QuestionImageHideCallback(this));
			coverImage.setOnClickListener(new QuickQuestionImageListener(this, message));
		}
		showVideoList(message.answer_videos);
		showLinkList(message.answer_links);
		showAudioInfo(message.answer_audios);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开详情时清掉这次提问的图片, 回到提问页是空的
		if (isFinishing()) {
			BitmapDecoder.pathList.clear();
			BitmapDecoder.bitmapList.clear();
			BitmapDecoder.selectedIndex = 0;
			BitmapDecoder.nameList.clear();
			ImageFileUtils.clearFormatsDir();
		}
	}
}
