/*
 * Base activity for a question's detail page. initViews binds the shared layout. initData reads
 * question, game_id and game_name from the intent, then calls the subclass hooks getIntentData and
 * loadContent in that order. Clicks lead to sharing (the share URL is shortened, then shortenUrl
 * opens the dialog), the getAnswer hook, playing or downloading the first audio answer, and the
 * follow-up ask screen. Playback is tracked by playState together with audioPlayer; share results
 * become messages to a ShareResultHandler, and onDestroy cancels refreshTimer and releases the
 * player.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.AudioChat;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.Link;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.share.ShareDialog;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 提问详情的基类:问题、等待答复的倒计时("催一下")、答复(文字、图片、视频、链接、语音)、分享、继续追问。
 * extras: question, game_id, game_name;子类在 getIntentData 读其余的,在 loadContent 请求详情,在 getAnswer 催答复。
 */
public class BaseQuestionDetial extends BaseActivity implements PlatformActionListener {

	/**
	 * Only questionText, gameId and gameName are set in this class; questionId and bigGod go to
	 * the follow-up screen, shareQuestionId builds the share URL, and avatarUrl and questionText
	 * feed the share dialog.
	 */
	public String questionId, questionText, gameId, gameName, shareQuestionId, avatarUrl;
	public String fromVideo = "";
	public BigGod bigGod;
	/** 倒计时剩下的秒数 */
	public int currentPage;
	/**
	 * Cancelled in onDestroy when non-null; this class never creates it.
	 */
	public Timer refreshTimer;
	/**
	 * Raised when the share dialog opens; nothing in this class lowers it.
	 */
	public boolean isSharing;

	public ImageView searchImage, bannerImage;
	public TextView gameTagText, durationText, nicknameText, priceText, levelText, answerText, timeStampText;
	public TextView infoTextOne, infoTextTwo, infoTextThree;
	public View imageLayout, tagLayout, bottomLayout, detailLayout, submitButton;
	public CircleImageView avatarView;
	public QuickAskSmartImageView coverImage;
	public GridView imageGrid;
	public ProgressBar downloadProgress;
	public RotateAnimation rotateAnimation;
	public Animation slideAnimation;
	TextView questionView, linkView, audioView;
	LinearLayout videoLayout;

	/** 语音:playState 0 没在放,1 正在放,2 要停下 */
	public MediaPlayer audioPlayer;
	public int playState;
	/**
	 * Set only in showAudioInfo and null until then; the audio click dereferences it, so that
	 * click depends on showAudioInfo having run.
	 */
	public File audioFile;
	String audioLink;

	/**
	 * Share callbacks send it message 2 on completion, 3 when the WeChat client is missing or the
	 * timeline is unsupported, and 4 on cancel.
	 */
	Handler handler = new ShareResultHandler(this);

	/**
	 * Empty hook; runs last in initData, after getIntentData.
	 */
	protected void loadContent() {
	}

	/**
	 * Empty hook; runs after the three common extras are read and before loadContent.
	 */
	protected void getIntentData() {
	}

	/**
	 * Empty hook; runs when detail_info_one is clicked.
	 */
	protected void getAnswer() {
	}

	@Override
	protected void initViews() {
		// setContentView must come first, because every findViewById below searches this layout.
		setContentView(R.layout.activity_question_detail);
		needNetworkCheck = true;
		searchImage = (ImageView) findViewById(R.id.share_btn);
		bannerImage = (ImageView) findViewById(R.id.detail_banner);
		questionView = (TextView) findViewById(R.id.question_text);
		gameTagText = (TextView) findViewById(R.id.detail_game_tag);
		timeStampText = (TextView) findViewById(R.id.detail_question_time);
		imageGrid = (GridView) findViewById(R.id.detail_image_grid);
		tagLayout = findViewById(R.id.detail_tag_layout);
		detailLayout = findViewById(R.id.detail_wait_layout);
		answerText = (TextView) findViewById(R.id.detail_wait_text);
		infoTextOne = (TextView) findViewById(R.id.detail_info_one);
		infoTextTwo = (TextView) findViewById(R.id.detail_info_two);
		infoTextThree = (TextView) findViewById(R.id.detail_info_three);
		imageLayout = findViewById(R.id.detail_answer_layout);
		avatarView = (CircleImageView) findViewById(R.id.detail_avatar);
		nicknameText = (TextView) findViewById(R.id.detail_nickname);
		levelText = (TextView) findViewById(R.id.detail_level);
		durationText = (TextView) findViewById(R.id.detail_answer_time);
		priceText = (TextView) findViewById(R.id.detail_answer_text);
		bottomLayout = findViewById(R.id.detail_cover_layout);
		coverImage = (QuickAskSmartImageView) findViewById(R.id.detail_cover);
		videoLayout = (LinearLayout) findViewById(R.id.layout_answers_video);
		linkView = (TextView) findViewById(R.id.detail_links);
		audioView = (TextView) findViewById(R.id.detail_audio);
		downloadProgress = (ProgressBar) findViewById(R.id.detail_audio_progress);
		submitButton = findViewById(R.id.submit_button);
		// Only loaded here; nothing in this class starts it.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.silder_alpha_int);
		// Only these three views send their clicks to onClick from this method.
		infoTextOne.setOnClickListener(this);
		audioView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("问题详情");
		questionText = getIntent().getStringExtra("question");
		gameId = getIntent().getStringExtra("game_id");
		gameName = getIntent().getStringExtra("game_name");
		// The empty-string prefix shows the text null instead of an empty view when the extra is
		// absent.
		questionView.setText("" + questionText);
		// getIntentData runs before loadContent, so the subclass's extras are already read when
		// its request is built.
		getIntentData();
		loadContent();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_btn:
			// The long URL is the share base plus qid and data_type=0. It is URL-encoded and
			// appended to the short-link API, and ShortUrlCallback is given the long form too.
			String longUrl = AppUrls.shareUrl + "qid=" + shareQuestionId + "&data_type=0";
			httpClient.send(HttpMethod.GET, DetailsBaseActivity.SHORT_URL_API + URLEncoder.encode(longUrl),
					new ShortUrlCallback(this, longUrl));
			break;
		case R.id.detail_info_one: // 催一下
			getAnswer();
			break;
		case R.id.detail_audio:
			// While playing or stopping (non-zero state), playAudio stops playback. When idle, an
			// existing file is played and a missing one is downloaded first.
			if (playState != 0 || audioFile.exists()) {
				playAudio(audioFile);
			} else {
				// In xUtils the two flags are autoResume true and autoRename false; the file is
				// written to audioFile's path.
				httpClient.download(audioLink, audioFile.getPath(), true, false, new DownloadCallback(this));
			}
			break;
		case R.id.submit_button: // 继续追问
			// The target is named by a string, so renaming BgQuickAskActivity is not caught at
			// compile time.
			Intent intent = new Intent().setClassName(this, "com.brivolio.android.quickask.activity.biggod.BgQuickAskActivity");
			intent.putExtra("bgDetail", bigGod);
			// isFromAskAgain marks this launch as a follow-up on qid.
			intent.putExtra("isFromAskAgain", true);
			intent.putExtra("qid", questionId);
			intent.putExtra("game_id", gameId);
			intent.putExtra("game_name", gameName);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 短链到了:弹出分享框 */
	void shortenUrl(String url) {
		// isSharing is raised before the dialog opens.
		isSharing = true;
		new ShareDialog().showShareDialog(avatarUrl, questionText, url, "", this, false);
	}

	protected void showVideoList(List<Video> videos) {
		// A null list adds nothing. Rows are appended to videoLayout, so a second call adds the
		// videos again.
		if (videos == null) {
			return;
		}
		for (Video video : videos) {
			// Inflated with the parent for its layout params but not attached, then added
			// explicitly below.
			View row = LayoutInflater.from(this).inflate(R.layout.listitem_video, videoLayout, false);
			TextView title = (TextView) row.findViewById(R.id.text_video_title);
			title.setText("" + video.getTitle());
			// The title and the thumbnail get two different listener classes for the same video.
			title.setOnClickListener(new VideoShareClickListenerAlt(this, video));
			row.findViewById(R.id.image_video).setOnClickListener(new VideoShareClickListener(this, video));
			videoLayout.addView(row);
		}
	}

	/** 每条链接一行,点了在应用里打开 */
	protected void showLinkList(List<Link> links) {
		if (links == null) {
			return;
		}
		// Every title except the last gets a trailing newline, and the span covers only the title.
		// For example, titles A and B append "A\n" with span 0..1, then "B" with span 0..1. Calls
		// accumulate in linkView.
		for (int i = 0; i < links.size(); i++) {
			Link link = links.get(i);
			SpannableString title = new SpannableString(link.getTitle() + (i < links.size() - 1 ? "\n" : ""));
			// Both the text and the span length use string concatenation, so a null title reads as
			// null with length 4 in both places.
			title.setSpan(new LinkClickableSpan(this, link), 0, ("" + link.getTitle()).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			linkView.append(title);
		}
		// ClickableSpans receive taps only when LinkMovementMethod is set.
		linkView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** 语音答复:第一条,点了下载到语音目录再播放 */
	protected void showAudioInfo(List<AudioChat> audios) {
		// Only the first entry is used; a null or empty list leaves the view, audioLink and
		// audioFile untouched.
		if (audios == null || audios.isEmpty()) {
			return;
		}
		AudioChat audio = audios.get(0);
		audioLink = audio.link;
		// The file goes in the voice directory under the name AppUtil.getFileName gives for the
		// link; the click handler checks whether it exists to choose between playing and
		// downloading.
		audioFile = new File(AppUtil.getVoiceDir(), AppUtil.getFileName(audio.link));
		// For example, title Tip with audio_time 12 shows Tip 12".
		audioView.setText(audio.title + " " + audio.audio_time + "\"");
		audioView.setVisibility(View.VISIBLE);
	}

	/** 1 正在放,2 停了 */
	public void updateAudioState(int state) {
		// Only state 1 selects the view; any other value, 0 included, deselects it.
		audioView.setSelected(state == 1);
	}

	/** 没在放就放,在放(或要停下)就停 */
	void playAudio(File file) {
		// Any non-zero state, 1 or 2, counts as a stop request: the player is stopped, released
		// and dropped, and the state returns to 0.
		if (playState != 0) {
			if (audioPlayer != null) {
				audioPlayer.stop();
				audioPlayer.release();
				audioPlayer = null;
			}
			playState = 0;
			updateAudioState(2);
			return;
		}
		try {
			audioPlayer = new MediaPlayer();
			audioPlayer.setDataSource(file.getPath());
			audioPlayer.setOnCompletionListener(new MediaCompletionListener(this));
			// prepare is synchronous and must precede start. On IOException only the stack trace
			// is printed and playState stays 0, so the next click tries again.
			audioPlayer.prepare();
			audioPlayer.start();
			playState = 1;
			updateAudioState(1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Message 2 is sent first. Then the share task is reported with channel 3, and xcode is
		// the md5 of the user name, the key and user_id concatenated in that order.
		handler.sendEmptyMessage(2);
		// 提交分享任务
		String userId = AppPrefs.getString(context, "user_id", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("xcode", AppUtil.md5(AppPrefs.getString(context, "user", "") + "YOUR_XCODE_KEY" + userId));
		params.addBodyParameter("channel", "3");
		httpClient.send(HttpMethod.POST, AppUrls.shareExpUrl, params, new BaseTaskShareCallback(this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Only the two WeChat exceptions, matched by simple class name, send message 3; other
		// errors send nothing.
		String name = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name)) {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(4);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled so its tasks stop once the activity is gone. release without stop
		// still frees a playing player.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
		// Reset to match the released player.
		playState = 0;
	}
}
