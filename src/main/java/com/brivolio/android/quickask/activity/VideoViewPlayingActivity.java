/*
 * Plays one video in a BVideoView, with a tap-toggled control overlay, a quality selector, a
 * comment list and cache download controls around it. initData builds the layout, wake lock, views
 * and player. initListeners then reads the intent, picks the address and cache key, and posts
 * EVENT_PLAY to a handler on the background HandlerThread that initEventThread creates. Player
 * callbacks change playerState under SYNC_Playing. onPrepared seeks to the position stored in
 * PlayPositionPrefs under "play_" + statTag + "_" + cacheKey, which onPause and playQuality write.
 */
package com.brivolio.android.quickask.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.activity.quick.QuickAskActivity;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.bean.play.VideoDetail;
import com.brivolio.android.quickask.download.DownloadTask;
import com.brivolio.android.quickask.download2.VideoCacheDao;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.PlayPositionPrefs;
import com.brivolio.android.quickask.utils.StorageUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity plays a video from a specified URI.
 */
@SuppressLint("ResourceAsColor")
public class VideoViewPlayingActivity extends BaseActivity
		implements OnClickListener, OnCompletionListener, OnErrorListener,
		OnInfoListener, OnPlayingBufferCacheListener, OnPreparedListener {

	/**
	 * Same object as this, set in both initData and initListeners; it is the Context used for
	 * toasts, preferences and downloads.
	 */
	Context context2;

	/**
	 * Created in initData and passed to each DownloadTask that startDownload starts.
	 */
	PlayerMainHandler cacheListener;

	private BitmapUtils cacheTask;

	/**
	 * Handler on eventHandlerThread's looper; it is replaced on every initEventThread call and
	 * receives every EVENT_PLAY message.
	 */
	private VideoPrepareHandler eventHandlerThreadHandler;
	private VideoCacheDao cacheDao;
	/**
	 * Key for both the download cache and the saved play position: the intent's vid on the cache
	 * page, otherwise the MD5 of the standard-quality address.
	 */
	private String cacheKey;
	private String localAddress;

	/**
	 * Status that VideoCacheDao returns for cacheKey; a value above 0 switches the cache entries
	 * to the cached state.
	 */
	int cachedSize;
	/**
	 * Selected quality index (0 standard, 1 high, 2 super), kept in step with the "play_qualit"
	 * preference.
	 */
	private int quality;
	private String dataType;
	private String questionId;

	private String videoUrl;
	private VideoDetail videoDetail;
	/**
	 * Set only when AppUtil reports network type 2; in the branch without a VideoDetail it blanks
	 * the local address.
	 */
	private boolean isMobileNetwork;

	/**
	 * Milliseconds between setControlsVisible(true) and the run of its ProgressTimerTask.
	 */
	private int hideDelay = 3000;
	boolean isPlayAd = true;
	Boolean cachePage; // 直接播放已缓存的视频
	private String fromVideo = "";

	private LinearLayout commentBar;

	/**
	 * Background thread whose looper runs eventHandlerThreadHandler; initEventThread quits and
	 * recreates it, and onDestroy quits it.
	 */
	private HandlerThread eventHandlerThread;
	private LinearLayout commentInputBar;
	private TextView sendView;
	private ImageView faceView;
	private EditText commentInput;
	private LinearLayout inputPanel;
	/**
	 * The intent's "stat" extra; it forms part of the play-position preference key.
	 */
	private String statTag;
	/**
	 * Holds only the latest daemon Timer created by setControlsVisible(true); hiding the controls
	 * cancels that one.
	 */
	Timer hideTimer = null;
	private TimerTask hideTimerTask;
	private String referer;
	private boolean tapToggle = false;

	private int screenHeight;
	private int screenWidth;
	/**
	 * Time of the last ACTION_DOWN; onTouchEvent uses it to tell a tap from a longer press.
	 */
	private long lastTouchTime;
	/**
	 * True while the video_toggle button has hidden the overlay; while it is set, taps no longer
	 * toggle the controls and bars.
	 */
	private boolean commentOpen = false;
	private boolean topBarShown = false;
	private boolean controlsShown = false;
	private RelativeLayout playControls;
	private RelativeLayout headerBar;
	private RelativeLayout topBar;

	private TextView askTabView;
	private TextView tabU;
	TextView cacheButtonView;
	private LinearLayout commentsLayout;
	private TextView commentHeader;
	private FrameLayout listContainer;
	PullToRefreshListView commentList;
	private LinearLayout controlsLayout;
	private TextView backView;
	private TextView askLinkView;
	private TextView tabR;
	TextView cacheView;
	private TextView titleView;
	private LinearLayout bottomBar;
	private EditText commentEdit;
	private LinearLayout qualityLayout;
	private Button lowQualityButton;
	private Button highQualityButton;
	private Button superQualityButton;
	private TextView extraTextView;

	ImageButton playButton = null;
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	SeekBar progressSeekBar = null;
	TextView currentTimeView = null;
	TextView totalTimeView = null;
	int currentPosition, duration, lockCount;
	boolean isSeeking;

	int targetCount;
	int tabIndex = 1;
	int currentCount;
	int listIndex = 1;
	/**
	 * Comment page that loadComments requests; each page holds ten comments.
	 */
	int pageNumber = 1;
	/**
	 * Comments shown by commentAdapter; a comment returned from CommentActivity is inserted at
	 * index 0.
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	CommentAdapter commentAdapter;
	boolean cacheViewEnabled = false;

	int index = 1;

	/**
	 * When false, seekToSavedPosition neither starts nor seeks the player.
	 */
	private boolean autoStart = true;
	private boolean tap = true;
	private boolean resumeFlag = false;
	private boolean toggle = true;
	private boolean toggleEnabled = true;
	private boolean bottomBarShown = false;
	private boolean commentsFlag = false;
	private boolean bottom = true;

	private Handler eventHandler = new PlayerMessageHandler(this);
	private Runnable eventRunnable = new PlaybackRunnable(this);

	/**
	 * Message code for the event thread's handler, sent by playQuality and at the end of
	 * initListeners.
	 */
	private final int EVENT_PLAY = 0;

	Handler progressHandler = new PlaybackProgressHandler(this);

	/**
	 * progressHandler codes: onPrepared queues the position update, and onCompletion and onError
	 * purge it; onError then queues the error code.
	 */
	private final int UI_EVENT_UPDATE_CURRPOS = 1;
	private final int UI_EVENT_ERROR = 2;

	private String accessKey = "YOUR_ACCESS_KEY";
	private String secretKey = "YOUR_SECRET_KEY";

	BVideoView videoView = null;

	/**
	 * Monitor that guards the playerState resets in onCompletion and onError; each reset is
	 * followed by notify, which wakes one waiting thread.
	 */
	final Object SYNC_Playing = new Object();

	/**
	 * Screen-on wake lock; onResume acquires it and onPause releases it if it is held.
	 */
	private PowerManager.WakeLock wakeLock = null;

	/**
	 * Address from the last initEventThread call with a non-null argument; a null argument leaves
	 * the previous value in place.
	 */
	String initUrl = null;
	/**
	 * Largest position seen by onInfo; onPause also stores the current position here before it
	 * stops a prepared player.
	 */
	int lastPosition = 0;

	/**
	 * Becomes PLAYER_PREPARED in onPrepared and returns to PLAYER_IDLE after completion, an error
	 * or a quality change; onPause stops playback only in the prepared state.
	 */
	PlayerState playerState = PlayerState.PLAYER_IDLE;

	boolean seekReset = false;

	private static final String POWER_LOCK = "VideoViewPlayingActivity";
	/**
	 * The intent's "isHW" extra (default false); initPlayer turns it into decode mode 0 or 1.
	 */
	private boolean isHW = false;

	/**
	 * Records the address to play and starts a fresh background HandlerThread with a new
	 * VideoPrepareHandler, so later EVENT_PLAY messages are dispatched on that thread.
	 */
	private void initEventThread(String url) {
		if (null != url) {
			if (null != url) {
				initUrl = url.toString();
			} else {
				initUrl = url;
			}
		}

		// Quitting the old looper discards messages still queued for the previous handler, so they
		// are not handled after the switch.
		if (eventHandlerThread != null) {
			eventHandlerThread.quit();
		}
		eventHandlerThread = new HandlerThread("event handler thread",
				Process.THREAD_PRIORITY_BACKGROUND);
		eventHandlerThread.start();
		eventHandlerThreadHandler = new VideoPrepareHandler(this,
				eventHandlerThread.getLooper());
	}

	/**
	 * Formats a count of seconds as mm:ss, or as hh:mm:ss from one hour on: 3725 gives 01:02:05
	 * and 125 gives 02:05.
	 */
	final void formatTime(TextView textView, int time) {
		int hour = time / 3600;
		int minute = (time % 3600) / 60;
		int second = time % 60;
		String displayString = hour != 0 ? String.format("%02d:%02d:%02d",
				hour, minute, second) : String.format("%02d:%02d", minute,
				second);
		textView.setText(displayString);
	}

	/**
	 * 记下选的清晰度和当前的位置 (同 onPause), 停掉当前的播放, 让新的事件线程播放 initUrl, 准备好后从这个位置接着播
	 */
	private void playQuality(int q) {
		quality = q;
		AppPrefs.putInt(this, "play_qualit", q);
		PlayPositionPrefs.putInt(this, "play_"
				+ this.statTag + "_" + cacheKey, videoView.getCurrentPosition());
		videoView.stopPlayback();
		playerState = PlayerState.PLAYER_IDLE;
		// The message goes to the handler from the latest initEventThread call, so callers set the
		// new address there first, as the quality buttons do.
		eventHandlerThreadHandler.sendEmptyMessage(EVENT_PLAY);
	}

	/**
	 * Greys out and disables both ask entries; it is used when the intent's from_video extra
	 * equals "video".
	 */
	private void disableTabs() {
		askTabView.setClickable(false);
		askLinkView.setClickable(false);
		askTabView.setTextColor(getResources().getColor(
				R.color.text_color_cccccc));
		askLinkView.setTextColor(getResources().getColor(
				R.color.text_color_cccccc));
	}

	/**
	 * Marks both cache entries as already cached: label text, grey colour and no clicks.
	 */
	final void showCachedState() {
		cacheView.setText("已缓存");
		cacheButtonView.setText("已缓存");
		cacheButtonView.setClickable(false);
		cacheView.setClickable(false);
		cacheView.setTextColor(getResources().getColor(
				R.color.text_color_cccccc));
		cacheButtonView.setTextColor(getResources().getColor(
				R.color.text_color_cccccc));
	}

	/**
	 * Picks the address for the stored quality and highlights that quality's button. A stored
	 * value outside 0 to 2 leaves videoUrl as the intent supplied it.
	 */
	private void selectQuality() {
		quality = AppPrefs.getInt(this, "play_qualit", 0);
		switch (quality) {
		case 0:
			videoUrl = videoDetail.video_addr;
			lowQualityButton.setTextColor(getResources().getColor(
					R.color.background_blue));
			;
			break;
		case 1:
			videoUrl = videoDetail.video_addr_high;
			highQualityButton.setTextColor(getResources().getColor(
					R.color.background_blue));
			;
			break;
		case 2:
			videoUrl = videoDetail.video_addr_super;
			superQualityButton.setTextColor(getResources().getColor(
					R.color.background_blue));
			;
			break;
		}

		// An empty address for the chosen quality falls back to standard and hides the high and
		// super buttons; for example, a stored quality of 2 with an empty super address plays
		// video_addr.
		if (videoUrl.equals("")) {
			videoUrl = videoDetail.video_addr;
			highQualityButton.setVisibility(View.INVISIBLE);
			superQualityButton.setVisibility(View.INVISIBLE);
			lowQualityButton.setTextColor(getResources().getColor(
					R.color.background_blue));
		}
	}

	/**
	 * Looks up the player controls, bars, tabs, comment list and quality buttons and routes most
	 * of their clicks to onClick. It must run before initPlayer, because bindListeners uses the
	 * playback buttons found here.
	 */
	private void initViews2() {
		commentBar = (LinearLayout) this.findViewById(R.id.bar_comment);
		commentBar.setOnClickListener(this);

		playControls = (RelativeLayout) this
				.findViewById(R.id.play_controls_bar);

		headerBar = (RelativeLayout) findViewById(R.id.header_bar);
		playButton = (ImageButton) this.findViewById(R.id.button_play_pause);
		prevButton = (ImageButton) this.findViewById(R.id.button_skip_backward);
		nextButton = (ImageButton) this.findViewById(R.id.button_skip_forward);
		progressSeekBar = (SeekBar) this.findViewById(R.id.progress_seek);
		currentTimeView = (TextView) this
				.findViewById(R.id.text_current_progress);
		totalTimeView = (TextView) this.findViewById(R.id.text_total_time);

		controlsLayout = (LinearLayout) findViewById(R.id.controls_bar);
		titleView = (TextView) findViewById(R.id.title_view);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		bottomBar = (LinearLayout) findViewById(R.id.bar_bottom_tab);
		commentsLayout = (LinearLayout) findViewById(R.id.comments_layout);
		backView = (TextView) findViewById(R.id.back_button);
		askLinkView = (TextView) findViewById(R.id.ask);
		tabR = (TextView) findViewById(R.id.tab_download);
		cacheView = (TextView) findViewById(R.id.download);
		cacheView.setClickable(false);
		backView.setOnClickListener(this);
		askLinkView.setOnClickListener(this);
		tabR.setOnClickListener(this);
		askTabView = (TextView) findViewById(R.id.ask_button);
		tabU = (TextView) findViewById(R.id.tab_user);
		cacheButtonView = (TextView) findViewById(R.id.tab_reward);
		askTabView.setOnClickListener(this);
		tabU.setOnClickListener(this);
		cacheButtonView.setOnClickListener(this);

		commentHeader = (TextView) findViewById(R.id.comments_header);
		listContainer = (FrameLayout) findViewById(R.id.comments_list_layout);
		commentList = (com.handmark.pulltorefresh.library.PullToRefreshListView) findViewById(R.id.comments_list);
		commentEdit = (EditText) findViewById(R.id.edit_comment);
		commentEdit.setOnClickListener(this);

		qualityLayout = (LinearLayout) findViewById(R.id.quality_selector_bar);
		lowQualityButton = (Button) findViewById(R.id.standard_button);
		lowQualityButton.setOnClickListener(this);
		highQualityButton = (Button) findViewById(R.id.high_button);
		highQualityButton.setOnClickListener(this);
		superQualityButton = (Button) findViewById(R.id.super_button);
		superQualityButton.setOnClickListener(this);
		extraTextView = (TextView) findViewById(R.id.extra_text);
		extraTextView.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	private void unselectTabU() {
		tabU.setTextColor(Color.WHITE);

	}

	@SuppressLint("ResourceAsColor")
	private void unselectTabR() {
		tabR.setTextColor(Color.WHITE);
	}

	/**
	 * Sets the SDK access keys, registers this activity for the prepared, completion, error and
	 * info callbacks, and chooses the decode mode from isHW.
	 */
	private void initPlayer() {
		bindListeners();
		BVideoView.setAKSK(accessKey, secretKey);

		videoView = (BVideoView) this.findViewById(R.id.video_view);

		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		// 0: hardware decoding, 1: software decoding
		videoView.setDecodeMode(isHW ? 0 : 1);
	}

	private void bindListeners() {
		playButton.setOnClickListener(new PlayPauseClickListener(this));

		prevButton.setOnClickListener(new SkipBackClickListener(this));

		nextButton.setOnClickListener(new SkipForwardClickListener(this));

		ProgressSeekListener progressSeekListener = new ProgressSeekListener(
				this);
		progressSeekBar.setOnSeekBarChangeListener(progressSeekListener);
	}

	/**
	 * Stores the default display's size in pixels in screenWidth and screenHeight.
	 */
	private void readScreenSize() {
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
	}

	/**
	 * Sets up the layout, wake lock, hardware-decoding flag, download handler and screen size,
	 * then finds the views before initPlayer runs. initListeners relies on the views found here.
	 */
	@Override
	protected void initData() {
		setContentView(R.layout.activity_videobox);
		context2 = this;
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen bright, and ON_AFTER_RELEASE keeps it on for a short
		// time after release.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
		isHW = this.getIntent().getBooleanExtra("isHW", false);
		cacheListener = new PlayerMainHandler(this);
		readScreenSize();
		initViews2();
		initCommentViews();
		initPlayer();
	}

	/**
	 * Shows the control bar and schedules ProgressTimerTask after hideDelay on a new daemon Timer,
	 * or hides the bar and cancels the latest timer; controlsShown records the result.
	 */
	public void setControlsVisible(boolean flag) {
		// A new task is built on every call because a TimerTask can be scheduled only once.
		hideTimerTask = new ProgressTimerTask(this);
		if (flag) {
			hideTimer = new Timer(true);
			hideTimer.schedule(hideTimerTask, hideDelay);
			controlsLayout.setVisibility(View.VISIBLE);
		} else {
			if (hideTimer != null) {
				hideTimer.cancel();
			}
			controlsLayout.setVisibility(View.INVISIBLE);
		}
		controlsShown = flag;
	}

	/**
	 * Reads the intent, prepares the comment list, chooses the address and cache key, and finally
	 * queues EVENT_PLAY. It needs commentList, titleView and the cache labels found in initData.
	 */
	@Override
	protected void initListeners() {
		context2 = this;
		cacheDao = new VideoCacheDao(this);
		dataType = this.getIntent().getStringExtra("data_type");
		questionId = this.getIntent().getStringExtra("qid");
		fromVideo = this.getIntent().getStringExtra("from_video");

		commentAdapter = new CommentAdapter(this);
		// BOTH enables pull-down refresh and pull-up loading, and PageRefreshListener handles
		// both.
		commentList.setMode(PullToRefreshBase.Mode.BOTH);
		commentList.setAdapter(commentAdapter);
		initPullLabels();
		commentList.setOnRefreshListener(new PageRefreshListener(this));

		Intent intent = getIntent();
		videoDetail = (VideoDetail) intent.getSerializableExtra("vDetail");
		isPlayAd = intent.getBooleanExtra("isPlayAD", true);

		videoUrl = intent.getStringExtra("url");
		cachePage = intent.getBooleanExtra("cache_page", false);

		localAddress = intent.getStringExtra("local_address");
		statTag = intent.getStringExtra("stat");

		// The code treats type 2 as a mobile connection, the same case that onClick warns about
		// with mobile_network_tip.
		int netType = AppUtil.getActiveNetworkType(context2);
		if (netType == 2) {
			isMobileNetwork = true;
		}

		// With a VideoDetail, selectQuality sets videoUrl from the stored quality, replacing the
		// intent's url for qualities 0 to 2.
		if (videoDetail != null) {
			cacheTask = new BitmapUtils(this);
			titleView.setText(videoDetail.name);
			selectQuality();
			if (!videoUrl.equals("") || null != videoUrl) {
				initEventThread(videoUrl);
			}
		} else {
			// Without a VideoDetail, the local_address extra is played; on a mobile connection it
			// is blanked to an empty string and a toast is shown.
			localAddress = intent.getStringExtra("local_address");
			if (isMobileNetwork) {
				localAddress = "";
				Toast.makeText(context2, "当前手机网络不能播放",
						Toast.LENGTH_SHORT).show();
			}
			initEventThread(localAddress);
		}

		// Outside the cache page, videoDetail is dereferenced here. The cache key is always the
		// MD5 of the standard-quality address, whatever quality is playing; the cache page sends it as vid.
		if (cachePage) {
			cacheKey = intent.getStringExtra("vid");
			showCachedState();
		} else {
			cacheKey = AppUtil.md5(videoDetail.video_addr);
			// A getStatus result of 0 or below leaves the cache entries clickable and unchanged.
			cachedSize = cacheDao.getStatus(cacheKey);
			if (cachedSize > 0) {
				showCachedState();
			}
		}
		if ("video".equals(fromVideo)) {
			disableTabs();
		}
		// This needs the eventHandlerThreadHandler that initEventThread created in the branches
		// above.
		eventHandlerThreadHandler.sendEmptyMessage(EVENT_PLAY);
	}

	public void setTopBarVisible(boolean flag) {
		if (flag) {
			topBar.setVisibility(View.VISIBLE);
		} else {
			topBar.setVisibility(View.INVISIBLE);
		}
		topBarShown = flag;
	}

	/**
	 * Requests one page of comments for questionId. A data type of 0 is sent as 12, and num is
	 * fixed at 10: page 2, type 0 and oid 7 produce "&page=2&c=12&num=10&oid=7". A dataType that
	 * is not numeric makes parseInt throw.
	 */
	public void loadComments() {
		if (Integer.parseInt(dataType) == 0) {
			this.dataType = "12";
		}
		String url = AppUrls.getCommentUrl + "&page=" + pageNumber + "&c="
				+ this.dataType + "&num=10&oid=" + this.questionId;
		// With a cache expiry of 0, the client fetches fresh comments and does not reuse a cached
		// reply.
		httpClient.configCurrentHttpCacheExpiry(0L);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new CommentLoadCallback(this));
	}

	public void setCommentsFlag(boolean commentFlag1) {
		commentsFlag = commentFlag1;
	}

	/**
	 * Starts caching the video unless VideoCacheDao already reports a positive status for it. Both
	 * cache entries become unclickable first, even when the video is already cached.
	 */
	public void startDownload() {
		cacheView.setClickable(false);
		cacheButtonView.setClickable(false);

		// This is the same key as cacheKey outside the cache page: the MD5 of the standard-quality
		// address.
		String cacheKey1 = AppUtil.md5(videoDetail.video_addr);
		if (cacheDao.getStatus(cacheKey1) <= 0) {
			int currentQualityIndex = AppPrefs.getInt(context2, "play_qualit",
					0);
			// pickNonEmpty receives the three addresses and the stored quality index. If the first
			// element it returns is empty, message 2 goes to the application handler and no
			// download starts.
			String[] urlAndFileName1 = StorageUtils.pickNonEmpty(
					videoDetail.video_addr, videoDetail.video_addr_high,
					videoDetail.video_addr_super, currentQualityIndex);
			if (urlAndFileName1[0].equals("")) {
				MyApplication.messageHandler.sendEmptyMessage(2);
			} else {
				new DownloadTask(context2, cacheKey1, videoDetail.name, 0,
						referer, urlAndFileName1[0], this.cacheListener,
						videoDetail.img).start();
			}
		} else {
			// A positive status sends message 6 to the application handler instead.
			MyApplication.messageHandler.sendEmptyMessage(6);
		}
	}

	/**
	 * On the cache page the bar is never made visible, but bottomBarShown still records the
	 * request, so taps keep flipping the flag.
	 */
	public void setBottomBarVisible(boolean flag) {
		if (flag) {
			if (!cachePage) {
				bottomBar.setVisibility(View.VISIBLE);
			}
		} else {
			bottomBar.setVisibility(View.INVISIBLE);
		}
		bottomBarShown = flag;
	}

	protected void initCommentViews() {
		inputPanel = (LinearLayout) findViewById(R.id.input_panel);
		sendView = (TextView) findViewById(R.id.send_comment);
		faceView = (ImageView) findViewById(R.id.input_face);
		commentInput = (EditText) findViewById(R.id.user_comment);
	}

	/**
	 * Reads the position saved under "play_" + statTag + "_" + cacheKey (0 if none is saved), then
	 * starts the player and seeks to it; with statTag "home" and cacheKey "ab12" the key is
	 * "play_home_ab12".
	 */
	public void seekToSavedPosition() {
		int savedPosition = PlayPositionPrefs.getInt(this, "play_"
				+ this.statTag + "_" + cacheKey, 0);
		if (autoStart && (this.videoView != null)) {
			this.videoView.start();
			this.videoView.seekTo(savedPosition);
		}
	}

	/**
	 * Hides the control bar, top bar and bottom bar together and clears commentsFlag; showControls
	 * does the reverse.
	 */
	public void hideControls() {
		setControlsVisible(false);
		setTopBarVisible(false);
		setCommentsFlag(false);
		setBottomBarVisible(false);
	}

	public void showControls() {
		setControlsVisible(true);
		setTopBarVisible(true);
		setCommentsFlag(true);
		setBottomBarVisible(true);
	}

	public void initPullLabels() {
		ILoadingLayout loadingLayout1 = commentList.getLoadingLayoutProxy(true, false);
		loadingLayout1.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		loadingLayout1.setRefreshingLabel("正在刷新...");// 刷新时
		loadingLayout1.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

		ILoadingLayout loadingLayout2 = commentList.getLoadingLayoutProxy(false, true);
		loadingLayout2.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
		loadingLayout2.setRefreshingLabel("正在载入中...");// 刷新时
		loadingLayout2.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示
	}

	/**
	 * Result code 102 comes from CommentActivity (started with request 101) and carries the new
	 * comment, which goes to the top of the list while playback resumes. Other result codes are
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 102) {
			videoView.resume();
			Comment comment = (Comment) data.getSerializableExtra("comment");
			comments.add(0, comment);
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Dispatches clicks by view id and ignores any click that ClickDebounce reports as a double
	 * click.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if (!ClickDebounce.isDoubleClick()) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			// Read once per click; type 2 shows the mobile-network tip before a download starts.
			int netType = AppUtil.getActiveNetworkType(this.context);

			switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;
			case R.id.ask_button:
				Intent intent2 = new Intent(this, QuickAskActivity.class);
				intent2.putExtra("from", "video");
				startActivity(intent2);
				if (!cachePage) {
					bottomBar.setVisibility(View.VISIBLE);
				}
				commentsLayout.setVisibility(View.GONE);
				unselectTabR();
				unselectTabU();
				break;
			// Flips commentOpen: opening hides all the controls, and closing shows them again.
			case R.id.video_toggle:
				if (commentOpen) {
					commentOpen = false;
					showControls();
				} else {
					this.commentsFlag = false;
					commentOpen = true;
					hideControls();
				}
				break;
			case R.id.send_comment:
				inputPanel.setVisibility(View.GONE);
				commentInputBar.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(
						sendView.getWindowToken(), 0);
				break;
			case R.id.input_face:
				inputPanel.setVisibility(View.GONE);
				commentInputBar.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(
						sendView.getWindowToken(), 0);
				break;
			case R.id.ask:
				commentsLayout.setVisibility(View.GONE);
				if (!cachePage) {
					bottomBar.setVisibility(View.VISIBLE);
				}
				Intent intent1 = new Intent(this, QuickAskActivity.class);
				intent1.putExtra("from", "video");
				startActivity(intent1);
				unselectTabR();
				unselectTabU();
				break;
			case R.id.bar_comment:

				// A stored user_id of 0, which is also the default when none is saved, sends the
				// user to LoginActivity. Otherwise CommentActivity opens for this question, and
				// its result arrives in onActivityResult.
				if (Integer.parseInt(AppPrefs.getString(this.context, "user_id",
						"0")) == 0) {
					Intent intent3 = new Intent(this, LoginActivity.class);
					startActivity(intent3);
				} else {
					Intent intent22 = new Intent(this, CommentActivity.class);
					intent22.putExtra("data_type", this.dataType);
					intent22.putExtra("qid", this.questionId);
					startActivityForResult(intent22, 101);
				}
				break;
			case R.id.tab_user:
				unselectTabR();
				unselectTabU();
				tabU.setTextColor(getResources().getColor(R.color.background));
				tabR.setTextColor(getResources().getColor(R.color.background));
				if (!cachePage) {
					bottomBar.setVisibility(View.VISIBLE);
				}
				commentsLayout.setVisibility(View.GONE);
				break;
			case R.id.tab_download:
				// Comments are requested before the videoDetail check, so the request is sent even
				// when the no-information toast is shown.
				loadComments();
				if (videoDetail != null) {
					hideControls();
					commentHeader.setText("用户评论");
					commentsLayout.setVisibility(View.VISIBLE);
					unselectTabU();
					unselectTabR();
					tabU.setTextColor(getResources().getColor(
							R.color.background));
					tabR.setTextColor(getResources()
							.getColor(R.color.background));
				} else {
					ToastUtil.show(context2, "当前视频无相关信息", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.tab_reward:
				if (videoDetail != null) {
					unselectTabR();
					unselectTabU();
					if (!cachePage) {
						bottomBar.setVisibility(View.VISIBLE);
					}
					commentsLayout.setVisibility(View.GONE);
					// The tip is only a warning, and startDownload still runs.
					if (netType == 2) {
						ToastUtil.show(context,
								context.getString(R.string.mobile_network_tip),
								Toast.LENGTH_SHORT);
					}
					startDownload();
				} else {
					ToastUtil.show(context2, "当前视频无相关信息", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.download:
				commentsLayout.setVisibility(View.GONE);
				if (!cachePage) {
					bottomBar.setVisibility(View.VISIBLE);
				}
				unselectTabR();
				unselectTabU();
				if (netType == 2) {
					ToastUtil.show(context,
							context.getString(R.string.mobile_network_tip), Toast.LENGTH_SHORT);
				}
				startDownload();
				break;
			// Each quality button other than the current one plays that quality's address.
			case R.id.standard_button:
				if (quality != 0) {
					// initEventThread must run before playQuality, so that the EVENT_PLAY message
					// it sends reaches the new thread, which holds the new address.
					initEventThread(videoDetail.video_addr);
					playQuality(0);
				}
				break;
			case R.id.high_button:
				if (quality != 1) {
					initEventThread(videoDetail.video_addr_high);
					playQuality(1);
				}
				break;
			case R.id.super_button:
				if (quality != 2) {
					initEventThread(videoDetail.video_addr_super);
					playQuality(2);
				}
				break;
			default:
			}
		}
	}

	/**
	 * Resets the state and wakes any thread waiting on SYNC_Playing. The activity closes once
	 * currentCount reaches targetCount.
	 */
	@Override
	public void onCompletion() {
		synchronized (SYNC_Playing) {
			playerState = PlayerState.PLAYER_IDLE;
			SYNC_Playing.notify();
		}
		if (currentCount == targetCount) {
			finish();
		}
		// Drops any queued position update once playback has ended.
		this.progressHandler.removeMessages(UI_EVENT_UPDATE_CURRPOS);
	}

	/**
	 * Quitting the event thread discards any EVENT_PLAY still queued.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ToastUtil.cancel();
		if (eventHandlerThread != null) {
			eventHandlerThread.quit();
		}
	}

	/**
	 * Resets playerState in the same way as onCompletion, then replaces any queued position update
	 * with a single UI_EVENT_ERROR message, and returns true.
	 */
	@Override
	public boolean onError(int what, int extra) {
		synchronized (SYNC_Playing) {
			playerState = PlayerState.PLAYER_IDLE;
			SYNC_Playing.notify();
		}
		this.progressHandler.removeMessages(UI_EVENT_UPDATE_CURRPOS);

		progressHandler.sendEmptyMessage(UI_EVENT_ERROR);
		return true;
	}

	@Override
	public boolean onInfo(int what, int extra) {
		// lastPosition holds the furthest position seen so far. A jump back to 0 after progress
		// sets seekReset.
		int tmpPos = videoView.getCurrentPosition();
		if (tmpPos > lastPosition) {
			lastPosition = tmpPos;
		} else if ((lastPosition > 0) && (tmpPos == 0)) {
			seekReset = true;
		}
		switch (what) {
		case 3:
			break;
		}
		return true;
	}

	/**
	 * Saves the current position under the key that seekToSavedPosition reads, so the next
	 * onPrepared resumes from there. It also stops a prepared player and releases the wake lock.
	 */
	@Override
	public void onPause() {
		super.onPause();
		videoView.pause();
		StatService.onPageEnd(this, "视频播放页");
		PlayPositionPrefs.putInt(this, "play_"
				+ this.statTag + "_" + cacheKey, videoView.getCurrentPosition());
		// Only a prepared player is stopped, and lastPosition keeps the position where it stopped.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			lastPosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
		}
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}
	}

	@Override
	public void onPlayingBufferCache(int arg0) {
	}

	/**
	 * Marks the player prepared (the state onPause checks), starts progress updates and resumes
	 * from the saved position.
	 */
	@Override
	public void onPrepared() {
		playerState = PlayerState.PLAYER_PREPARED;
		this.progressHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOS);
		seekToSavedPosition();
	}

	/**
	 * Restarts the video and takes back the wake lock that onPause released.
	 */
	@Override
	public void onResume() {
		super.onResume();
		videoView.start();
		StatService.onPageStart(this, "视频播放页");
		if (this.wakeLock != null && !this.wakeLock.isHeld()){
			this.wakeLock.acquire();
		}	
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Treats a down/up pair shorter than 400 ms as a tap, which closes the comment list and
	 * toggles the overlay; longer presses change nothing. Every touch event is reported as
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.lastTouchTime = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A press lifted after 250 ms counts as a tap, and one lifted after 600 ms does not.
			if (System.currentTimeMillis() - this.lastTouchTime < 400) {
				commentsLayout.setVisibility(View.GONE);
				unselectTabR();
				unselectTabU();
				// With tap false, the top bar and the control bar flip, and commentsFlag is set to
				// its own value.
				if (!tap) {
					setCommentsFlag(this.commentsFlag);
					setTopBarVisible(!this.topBarShown);
					setControlsVisible(!this.controlsShown);
				} else {
					// With tap true, commentsFlag flips every time, but the bars flip only while
					// commentOpen is false.
					setCommentsFlag(!this.commentsFlag);
					if (!commentOpen) {
						setControlsVisible(!this.controlsShown);
						setTopBarVisible(!this.topBarShown);
						setBottomBarVisible(!this.bottomBarShown);
					}
				}
			}
		}
		return true;
	}
}
