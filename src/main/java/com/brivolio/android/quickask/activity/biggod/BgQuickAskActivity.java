/*
 * Runs a one-to-one chat screen between the user and a single "big god" expert, who comes in as a
 * BigGod object in the "bgDetail" intent extra. Messages live in the messages list, which
 * chatAdapter renders and chatDao stores. Outgoing text and images are appended to that list first
 * and then posted through xUtils to one of two endpoint families, chosen by the fromExpert and
 * fromAskAgain intent flags; callback objects handle the replies. initData binds the views, reads
 * the expert and builds the DAOs and adapter. initListeners reads bigGod, so it must run after
 * initData. The activity publishes itself in AppConfig.bgQuickAskActivity, and it sets a
 * "prefix:mid" preference to true while resumed.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.activity.common.ChoiceImageGridActivity;
import com.brivolio.android.quickask.adatper.list.ChatAdapter;
import com.brivolio.android.quickask.adatper.list.GameCircleAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.Link;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.download2.AudioDao;
import com.brivolio.android.quickask.download2.ChatDao;
import com.brivolio.android.quickask.download2.LinkDao;
import com.brivolio.android.quickask.download2.VideoDao;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ConfirmCallback;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.brivolio.android.quickask.utils.OnTopRefreshListener;
import com.brivolio.android.quickask.utils.PullDownListView;
import com.brivolio.android.quickask.utils.ResizeLayout;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.HorizontialListView;
import com.brivolio.android.quickask.view.MultiDirectionSlidingDrawer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述:大神快问页面
 */
public class BgQuickAskActivity extends BaseActivity {

	private static final Integer DELAY_MS = 5000;

	private CircleImageView avatarView;
	ImageView followIcon;
	TextView followText;
	private TextView nickNameView;
	private TextView refreshButton;
	private TextView levelView;
	LinearLayout followLayout;

	/**
	 * Builds an incoming answer message owned by the current big god (bigGodMid), appends it to
	 * the shared messages list and persists it through chatDao. The caller must refresh the
	 * adapter itself.
	 */
	final MessageContext addMessage(String type, String answer,
			String answerImages, String answerDate, String qUid, String gameId,
			String a_portrait, String a_nickName, List<Link> links,
			List<Video> videos) {
		MessageContext message = new MessageContext();
		message.setA_user_id(bigGodMid);
		message.setAnswer(answer);
		message.setAnswer_images(answerImages);
		message.setQ_uid(qUid);
		message.setA_date(answerDate);
		message.setType(type);
		message.setPortrait(a_portrait);
		message.setNick_name(a_nickName);
		message.setAnswer_links(links);
		message.setAnswer_videos(videos);
		messages.add(message);
		// The id comes from chatDao.saveChat's return value, turned into a string by
		// concatenation. The message is already in messages at that point, so if saving throws,
		// the entry stays in the list without an id.
		message.setId("" + chatDao.saveChat(message));
		return message;
	}

	/**
	 * 再次提问,查询回复消息
	 * 
	 * @param msgType
	 */
	private void requestAskAgain(final int msgType) {
		// The request time is stored so that the refresh button can skip a new ask-again poll if
		// the last one was sent less than 2000 ms earlier.
		AppPrefs.putLong(context, "get_answer_ask_again",
				new Date().getTime());
		String user = AppPrefs.getString(context, "user", "");
		// Unlike sendQuestionText, this xcode hashes only the user string and the fixed suffix,
		// because the request carries no question text.
		String xcode = AppUtil.md5(user + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("qid", questionId);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		// msgType is passed on to AskResultCallback. In this class the only call is from the
		// refresh button, with 2.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.askAgainAnswer,
				params, new AskResultCallback(this, msgType));
	}

	/**
	 * 再次提问,提交消息
	 * 
	 * @param msg
	 * @param question
	 */
	private void sendQuestionText(final MessageContext msg, String question) {
		String user = AppPrefs.getString(context, "user", "");
		// question arrives already URL-encoded from send(), so the hash covers the encoded form,
		// not the typed text.
		String xcode = AppUtil.md5(user + question + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("question", question);
		params.addBodyParameter("qid", questionId);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("channel", "3");
		// bigGod.mid and bigGodMid hold the same value, because initData copies one into the
		// other.
		params.addBodyParameter("mid", bigGod.mid);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.askAgainQuestion,
				params, new SendResultCallback(this, msg));
	}

	/**
	 * 再次提问,提交图片
	 * 
	 * @param file
	 * @param msg
	 */
	private void sendQuestionImage(File file, final MessageContext msg) {
		String user = AppPrefs.getString(context, "user", "");
		String xcode = AppUtil.md5(user + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("qid", questionId);
		params.addBodyParameter("mid", bigGodMid);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("game_id", gameId);
		// Adding a File as a body parameter turns the POST into a multipart upload of the
		// compressed image.
		params.addBodyParameter("question_images", file);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.askAgainImage,
				params, new AskAgainImageCallback(this, msg));
	}

	/**
	 * 查询消息列表
	 * 
	 * @param qid
	 */
	private void requestQuestionDetail(String qid) {
		String user = AppPrefs.getString(context, "user", "");
		// The detail query hashes the user string only. It is sent only on the "isFromMore" path,
		// with the "quick_id" extra as qid.
		String xcode = AppUtil.md5(user + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("qid", qid);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.questionDetail,
				params, new MessageListCallback(this));
	}

	/**
	 * 扩展面板显隐处理
	 * 
	 * @param isShow
	 */
	void toggleVoicePanel(boolean isShow) {
		// The null checks make calls that arrive before bindViews do nothing.
		if (panelLayout == null || showKeyboardButton == null)
			return;
		// Showing the extension panel hides the voice panel, so at most one is visible. Any other
		// call hides the panel. For example, isShow true while the panel is already visible also
		// hides it.
		if (isShow && panelLayout.getVisibility() == View.GONE) {
			panelLayout.setVisibility(View.VISIBLE);
			voicePanel.setVisibility(View.GONE);
		} else {
			panelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 正常提问,查询回复消息
	 * 
	 * @param msgType
	 */
	private void requestExpertAnswer(final int msgType) {
		// The timestamp key is read by the refresh button's 2000 ms throttle for the expert path.
		AppPrefs.putLong(context, "bg_get_answer_expert",
				new Date().getTime());
		String user = AppPrefs.getString(context, "user", "");
		// This is the only xcode in the class that prefixes AppUrls.appName to the user string
		// before the suffix.
		String xcode = AppUtil.md5(AppUrls.appName + user + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("question_user_id",
				AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("chat_type", "1");
		params.addBodyParameter("mid", bigGod.mid);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		// msgType is 1 for the first load in initListeners and 2 for a manual refresh, and
		// QueueResultCallback receives it.
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.expertAnswer,
				params, new QueueResultCallback(this, msgType));
	}

	/**
	 * 发送问题文字
	 * 
	 * @param msg
	 * @param question
	 */
	private void sendExpertQuestion(final MessageContext msg, String question) {
		String user = AppPrefs.getString(context, "user", "");
		// As on the ask-again path, the hash covers the URL-encoded question that send() passes
		// in.
		String xcode = AppUtil.md5(user + question + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("question_user_id",
				AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("question", question);
		params.addBodyParameter("mid", bigGod.mid);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("chat_type", "1");
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("channel", "3");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.expertQuestion,
				params, new SendMessageCallback(this, msg));
	}

	/**
	 * 发送问题图片
	 * 
	 * @param file
	 * @param msg
	 */
	private void sendExpertImage(File file, MessageContext msg) {
		String user = AppPrefs.getString(context, "user", "");
		String questionUserId = AppPrefs.getString(context, "user_id", "");
		// The image upload hashes the user string together with the stored user_id, rather than
		// any question text.
		String xcode = AppUtil.md5(user + questionUserId + "YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user);
		params.addBodyParameter("question_user_id",
				AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("chat_type", "1");
		params.addBodyParameter("mid", bigGod.mid);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("question_images", file);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.expertImage,
				params, new SendMessageClearCallback(this, msg));
	}

	PullDownListView pullDownList;

	private View headerView;

	void toggleInputPanel(boolean isShow) {// 语音面板
		if (voicePanel == null || voiceToggle == null)
			return;
		// This mirrors toggleVoicePanel: showing the voice panel hides the extension panel, and
		// any other call hides the voice panel.
		if (isShow && voicePanel.getVisibility() == View.GONE) {
			voicePanel.setVisibility(View.VISIBLE);
			panelLayout.setVisibility(View.GONE);
		} else {
			voicePanel.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏所有面板
	 */
	final void hideAllPanels() {
		// This needs bindViews to have run. It also resets the search icon, closes the drawer and
		// drops the soft keyboard, leaving the input area fully collapsed.
		voicePanel.setVisibility(View.GONE);
		panelLayout.setVisibility(View.GONE);
		imageLayout.setVisibility(View.GONE);
		searchImage.setBackgroundResource(R.drawable.image_btn);
		collapseDrawer();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	private void initListView() {
		headerView = getLayoutInflater().inflate(R.layout.layout_piublic_header, null);
		messageList.setAdapter(chatAdapter);
		messageList.setOnScrollListener(scrollListener);
		// In TRANSCRIPT_MODE_NORMAL, the list follows new rows to the bottom only when it is
		// already scrolled to the end.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		messageList.setOnTouchListener(touchListener);
		messageList.setKeepScreenOn(true);
		// 初始滚动到列表尾
		messageList.post(new ScrollToBottomRunnable(this));
		registerForContextMenu(messageList);

		// 自定义下拉刷新
		pullDownList = (PullDownListView) findViewById(R.id.public_list);
		// The pull-down wrapper reports top refreshes to resizeListener and reaching the top to
		// listTopListener. Both are created when the activity is constructed.
		pullDownList.setTopViewInitialize(true);
		pullDownList.setIsCloseTopAllowRefersh(false);
		pullDownList.setHasbottomViewWithoutscroll(false);
		pullDownList.setOnRefreshAdapterDataListener(resizeListener);
		pullDownList.setOnListViewTopListener(listTopListener);

	}

	/**
	 * 在子线程中加载消息
	 */
	final void loadMessages() {
		// Each call starts a new thread, so calling it twice runs two loads at the same time
		// against the same messages list.
		new Thread(new LoadMessagesRunnable(this)).start();
	}

	public MessageContext sendMessage(MessageContext msg) {
		// Everything is reached through the static AppConfig.bgQuickAskActivity, set in initData,
		// rather than this. Message code 2 is the same one send() posts after appending a message.
		AppConfig.bgQuickAskActivity.uiHandler.sendEmptyMessage(2);
		if (AppConfig.bgQuickAskActivity.fromExpert) {
			msg.setSendStatus("0");
			String user = AppPrefs.getString(context, "user", "");
			// The stored answer text is sent and hashed as is, without the URL encoding that
			// send() applies. If neither flag is set, no request is made and msg comes back
			// unchanged.
			String xcode = AppUtil.md5(user + msg.getAnswer() + "YOUR_XCODE_SALT");
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("user", user);
			params.addBodyParameter("question_user_id",
					AppPrefs.getString(context, "user_id", ""));
			params.addBodyParameter("question", msg.getAnswer());
			params.addBodyParameter("mid", AppConfig.bgQuickAskActivity.bigGod.mid);
			params.addBodyParameter("xcode", xcode);
			params.addBodyParameter("chat_type", "1");
			params.addBodyParameter("game_id", AppConfig.bgQuickAskActivity.gameId);
			params.addBodyParameter("channel", "3");
			httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.expertQuestion, params, new AskMessageCallback(
					this, msg));
		} else if (AppConfig.bgQuickAskActivity.fromAskAgain) {
			// On the ask-again branch, sendStatus is left as msg already has it; only the expert
			// branch resets it to "0".
			String user = AppPrefs.getString(context, "user", "");
			String xcode = AppUtil.md5(user + msg.getAnswer() + "YOUR_XCODE_SALT");
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("user", user);
			params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
			params.addBodyParameter("question", msg.getAnswer());
			params.addBodyParameter("qid", AppConfig.bgQuickAskActivity.questionId);
			params.addBodyParameter("xcode", xcode);
			params.addBodyParameter("game_id", AppConfig.bgQuickAskActivity.gameId);
			params.addBodyParameter("channel", "3");
			params.addBodyParameter("mid", AppConfig.bgQuickAskActivity.bigGod.mid);
			httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.askAgainQuestion, params, new AskMessageRetryCallback(
					this, msg));
		}
		return msg;
	}

	AutoCompleteTextView inputEdit;
	public ListView messageList;

	LinearLayout voicePanel;
	ImageButton voiceCancelButton;
	ImageButton voiceSendButton;
	TextView tipView;
	TextView statusView;
	ImageButton micButton;
	ImageButton micPulseButton;
	Animation spinAnimation;
	LinearLayout listFooter;
	private Animation pulseAnimation;
	private ImageButton voiceToggle;

	LinearLayout panelLayout; // 扩展面板
	ImageButton showKeyboardButton;// 显示键盘
	ImageButton showPanelButton;// 隐藏扩展面板
	private ImageView cameraButton;
	private ImageView albumButton;// 相册
	LinearLayout rootLayout;
	ResizeLayout resizeLayout;
	LinearLayout tipLayout2;
	LinearLayout imageLayout;
	private MultiDirectionSlidingDrawer slidingDrawer;
	private HorizontialListView gameListView;
	private TextView descriptionView;
	private TextView linkView;
	private RotateAnimation openAnimation,closeAnimation;
	TextView tipTextView;

	// 照相写入路径
	private String photoName;

	@Override
	@SuppressLint("NewApi")
	protected void initData() {
		// The title-bar feature must be requested before setContentView, or the platform rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.bg_quick_ask_layout);
		// This static reference is what sendMessage uses to read the flags, ids and handler.
		AppConfig.bgQuickAskActivity = this;
		needNetworkCheck = true;

		bindViews();
		initAnimations();

		// "bgDetail" must be present, because bigGod is dereferenced on the next line with no null
		// check.
		bigGod = (BigGod) getIntent().getSerializableExtra("bgDetail");
		if (!TextUtils.isEmpty(bigGod.img))
			avatarView.setImageUrl(bigGod.img);
		nickNameView.setText("" + bigGod.nick_name);
		bigGodMid = bigGod.mid;
		// The follow state is cached locally, keyed by the expert's mid, so the button shows as
		// followed before any network call.
		isFollowed = AttentionPrefs.getBoolean(context, bigGodMid, false);
		if (isFollowed) {
			followIcon.setImageResource(R.drawable.icon_followed);
			followText.setText("已关注");
			followText.setTextColor(Color.parseColor("#31A76E"));
		}
		// The level badge is an asset picked by level. For example, manito_level 3 gives
		// "manito_level/v3.png". If that asset is missing, the IOException is logged and the
		// background is left unchanged.
		String fileName = "manito_level/" + "v" + bigGod.manito_level + ".png";
		try {
			Bitmap BitMap = BitmapFactory.decodeStream(getAssets().open(fileName));
			BitmapDrawable bd = new BitmapDrawable(BitMap);
			levelView.setBackgroundDrawable(bd);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		fromAskAgain = getIntent().getBooleanExtra("isFromAskAgain", false);
		fromExpert = getIntent().getBooleanExtra("isFromExpert", false);
		fromMore = getIntent().getBooleanExtra("isFromMore", false);
		isRecommended= getIntent().getBooleanExtra("isRecommended", false);

		// The DAOs are built before the adapter, because ChatAdapter takes chatDao and the shared
		// httpClient.
		chatDao = new ChatDao(this);
		videoDao = new VideoDao(this);
		audioDao = new AudioDao(this);
		linkDao = new LinkDao(this);

		chatAdapter = new ChatAdapter(this, messages, this, chatDao,
				httpClient);
		messageList.setAdapter(chatAdapter);
		initListView();

		// initListener is a field initializer, so it already exists when the recognizer is created
		// here.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);

		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		// This replaces the touch listener that initListView set, because a view holds only one
		// touch listener.
		messageList.setOnTouchListener(new TouchDismissListener(this));
		inputEdit.setOnClickListener(new SendClickListener(this));
		rootLayout.setOnTouchListener(new KeyboardHideTouchListener(this));
	}

	/**
	 * 绑定UI
	 */
	private void bindViews() {
		// This has to run after setContentView, because every lookup searches the inflated layout.
		inputEdit = (AutoCompleteTextView) findViewById(R.id.input_edit_text);
		messageList = (ListView) findViewById(R.id.list_message);
		voicePanel = (LinearLayout) findViewById(R.id.mic_panel);
		voiceCancelButton = (ImageButton) findViewById(R.id.mic_btn_cancel);
		voiceSendButton = (ImageButton) findViewById(R.id.mic_btn_send);
		tipView = (TextView) findViewById(R.id.mic_tip);
		statusView = (TextView) findViewById(R.id.mic_status);
		micButton = (ImageButton) findViewById(R.id.record_btn_imageview);
		micPulseButton = (ImageButton) findViewById(R.id.mic_pulse_btn);
		listFooter = (LinearLayout) findViewById(R.id.list_footer);
		panelLayout = (LinearLayout) findViewById(R.id.panel_layout);
		showKeyboardButton = (ImageButton) findViewById(R.id.show_keyboard_button);
		showPanelButton = (ImageButton) findViewById(R.id.show_panel_button);
		voiceToggle = (ImageButton) findViewById(R.id.show_voice_button);
		avatarView = (CircleImageView) findViewById(R.id.user_avatar);
		nickNameView = (TextView) findViewById(R.id.user_nickname);
		levelView = (TextView) findViewById(R.id.user_level);
		refreshButton = (TextView) findViewById(R.id.msg_refersh);
		rootLayout = (LinearLayout) findViewById(R.id.bg_quickask_root);
		albumButton = (ImageView) findViewById(R.id.chat_photo);
		cameraButton = (ImageView) findViewById(R.id.chat_capture);
		tipLayout2 = (LinearLayout) findViewById(R.id.net_tip2);

		followIcon = (ImageView) findViewById(R.id.follow_icon);
		followText = (TextView) findViewById(R.id.follow_text);
		imageLayout = (LinearLayout) findViewById(R.id.image_layout);
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		gameListView = (HorizontialListView) findViewById(R.id.game_list);
		descriptionView = (TextView) findViewById(R.id.big_description);
		linkView = (TextView) findViewById(R.id.big_link);
		tipTextView = (TextView) findViewById(R.id.tip_text);

		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		voiceToggle.setOnClickListener(this);
		showPanelButton.setOnClickListener(this);
		showKeyboardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		// The tag starts the voice toggle in its hidden state.
		voiceToggle.setTag("chat_voice_invisible");
		avatarView.setOnClickListener(this);
		followLayout = (LinearLayout) findViewById(R.id.follow_layout);
		followLayout.setOnClickListener(this);

		listMode = 1;
		resizeLayout = (ResizeLayout) findViewById(R.id.resize_layout);
		// Keyboard show and hide events are reported through the resizable root layout.
		resizeLayout.setOnResizeListener(new KeyboardVisibilityListener(this));

		gameListView.setOnItemClickListener(new GameItemClickListener(this));
	}

	/**
	 * 收起抽屉
	 */
	final void collapseDrawer() {
		// The arrow animation plays only when the drawer was actually open, so closing an already
		// closed drawer does nothing.
		if (slidingDrawer.isOpened()) {
			slidingDrawer.animateClose();
			rightImage.startAnimation(openAnimation);
		}
	}

	private void initAnimations() {
		spinAnimation = AnimationUtils.loadAnimation(this, R.anim.spin_mic);
		LinearInterpolator lin = new LinearInterpolator();
		spinAnimation.setInterpolator(lin);

		// The pulse scales from 0.9 to 1.1 around the centre, over 2000 ms per run. With 30
		// repeats it plays 31 times, about 62 seconds.
		pulseAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(2000);
		pulseAnimation.setRepeatCount(30);
		initRotateAnimations();
	}

	/**
	 * 按返回键
	 */
	private void handleBack() {
		// The first back press closes any open panel and restores the keyboard button. Only a
		// press with both panels hidden finishes the activity.
		if (voicePanel.getVisibility() == View.GONE && panelLayout.getVisibility() == View.GONE) {
			finish();
		} else {
			voicePanel.setVisibility(View.GONE);
			panelLayout.setVisibility(View.GONE);
			showKeyboardButton.setVisibility(View.VISIBLE);
			showPanelButton.setVisibility(View.GONE);
		}
	}

	final void toggleDrawer() {
		slidingDrawer.animateToggle();
		if (slidingDrawer.isOpened()) {
			rightImage.startAnimation(openAnimation);
		} else {
			rightImage.startAnimation(closeAnimation);
		}
	}

	private void followBigGod() {
		// The follow area stays unclickable while the request is pending. It uses a fresh
		// HttpUtils rather than httpClient, and sends "0" as user_id if none is stored.
		followLayout.setClickable(false);
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("user_id", AppPrefs.getString(getApplicationContext(), "user_id", "0"));
		rp.addBodyParameter("manito_id", bigGodMid);
		new HttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.focusManitoUrl, rp,
				new FollowCallback(this));
	}

	private void initRotateAnimations() {
		// The two rotations mirror each other, 180 to 0 and 0 to 180 degrees around the centre,
		// over 200 ms. fillAfter keeps the arrow at its final angle.
		openAnimation = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		openAnimation.setDuration(200);
		openAnimation.setFillAfter(true);
		closeAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		closeAnimation.setDuration(200);
		closeAnimation.setFillAfter(true);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatDate(Date date) {
		// A new formatter is built per call. For example, 5 March 14:07 formats as "03-05 14:07",
		// with no year.
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	@Override
	protected void initListeners() {
		gameId = getIntent().getStringExtra("game_id");
		gameName = getIntent().getStringExtra("game_name");
		// Every game whose name equals gameName is marked chosen, and the last match becomes
		// selectedGame. If none match, selectedGame stays the empty Game created with the field.
		// Only games with is_display "1" reach the horizontal list.
		if (bigGod.private_chat_games != null && bigGod.private_chat_games.size() > 0) {
			for (int j = 0; j < bigGod.private_chat_games.size(); j++) {
				Game game2 = bigGod.private_chat_games.get(j);
				if (!TextUtils.isEmpty(gameName) && gameName.equals(game2.name)) {
					game2.setIsChoose(true);
					selectedGame = game2;
				} else {
					game2.setIsChoose(false);
				}
				if ("1".equals(game2.is_display)) {
					displayGames.add(game2);
				}
			}
		}

		if (fromAskAgain) {
			// Prefix "1" marks the ask-again chat, so the flag key becomes "1:" plus the mid. A
			// missing game_id falls back to "0".
			prefPrefix = "1";
			questionId = getIntent().getStringExtra("qid");
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, true);
			if (TextUtils.isEmpty(gameId)) {
				gameId = "0";
			}
			loadMessages();
			hideNetworkViews();
		}

		if (fromExpert) {
			// Prefix "0" marks the expert chat. If both flags are set, this block runs second, so
			// "0" wins. The first answer poll uses type 1.
			prefPrefix = "0";
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, true);
			loadMessages();
			requestExpertAnswer(1);
			hideNetworkViews();
			boolean isHistory = getIntent().getBooleanExtra("is_history", false);
			// Search, drawer arrow and title taps are wired only for a live chat, not when the
			// screen is opened as history.
			if (!isHistory) {
				searchImage.setOnClickListener(this);
				searchImage.setVisibility(View.VISIBLE);
				searchImage.setBackgroundResource(R.drawable.image_btn);
				rightImage.setVisibility(View.VISIBLE);
				rightImage.setOnClickListener(this);
				titleText.setOnClickListener(this);
			}
		}

		if (fromMore) {
			String quickId = getIntent().getStringExtra("quick_id");
			// On this path, the title taken from the intent is overwritten before the detail
			// request.
			gameName = "测试";
			requestQuestionDetail(quickId);
		}

		gameAdapter = new GameCircleAdapter(this, displayGames);
		gameListView.setAdapter(gameAdapter);

		// Placeholder text is shown only when both description and link are empty. Otherwise
		// bigGod.link, or an empty string when it is null, is wrapped in a span over its full
		// length.
		if (TextUtils.isEmpty(bigGod.description2) && TextUtils.isEmpty(bigGod.link)) {
			descriptionView.setText("哦!这个大神太懒了!");
			descriptionView.setGravity(Gravity.CENTER);
			// The padding is converted from dp so that it scales with screen density.
			int padding = AppUtil.dpToPx(context, 5f);
			int padding_bottom = AppUtil.dpToPx(context, 10f);
			descriptionView.setPadding(padding, 0, padding, padding_bottom);
			linkView.setVisibility(View.GONE);
		} else {
			descriptionView.setText("" + bigGod.description2);
			String link = bigGod.link == null ? "" : bigGod.link;
			SpannableString sp = new SpannableString(link);
			sp.setSpan(new LinkSpan(this), 0, link.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			linkView.setText(sp);
			linkView.setMovementMethod(LinkMovementMethod.getInstance());
		}

		if (TextUtils.isEmpty(gameName)) {
			titleText.setText("大神提问");
		} else {
			titleText.setText(gameName);
		}
	}

	@SuppressLint("SdCardPath")
	public void configureSpeech() {
		// The recognizer is set for dictation in Mandarin Chinese, and startSay applies this
		// before each listening session.
		speechRecognizer.setParameter("domain", "iat");
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("accent", "mandarin ");

	}

	public void close(View v) {
		finish();
	}

	public void unfollowBigGod() {
		// As in followBigGod, clicks are blocked until the unfollow request finishes, and
		// UnfollowCallback receives the result.
		followLayout.setClickable(false);
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		rp.addBodyParameter("manito_id", bigGodMid);
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.cancelFocusManitoUrl, rp,
				new UnfollowCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the album picker and returns the chosen path in "imgPath". Request 2 is the
		// camera, which wrote to the file built from photoName.
		switch (requestCode) {
		case 1:
			if (data != null) {
				String path = data.getStringExtra("imgPath");
				try {
					Bitmap bm = BitmapDecoder.decodeSampledBitmap(path);
					BitmapDecoder.bitmapList.add(bm);
					// The cache file name is the source name without its directory and extension.
					// For example, ".../DCIM/a.b.jpg" gives "a.b", saved under the cache
					// directory's chat_img_cache folder.
					File compressFile = ImageFileUtils
							.saveBitmap(bm,
									path.substring(path.lastIndexOf("/") + 1,
											path.lastIndexOf(".")),
									getCacheDir().getAbsolutePath()
											+ "/chat_img_cache/");
					final MessageContext msg = new MessageContext();
					msg.setA_date(formatDate(new Date()));
					msg.setGameName(gameName);
					msg.setGame_id(gameId);
					msg.setA_user_id(bigGodMid);
					msg.setAsk_answer_again(questionId);
					msg.setSendStatus("0");
					msg.setType("0");
					if (compressFile != null) {
						// No question id means an expert chat, so msgType is "0" and the upload
						// goes to the expert endpoint. Otherwise msgType is "1" and the upload
						// uses the ask-again endpoint.
						if (TextUtils.isEmpty(questionId)) {
							msg.setMsgType("0");
							msg.setAnswer_images(compressFile.toString());
							messages.add(msg);
							chatAdapter.notifyDataSetChanged();
							chatAdapter.restartAnimation();
							// Selecting the position one past the last row scrolls to the end of
							// the list.
							messageList.setSelection(messages.size());
							sendExpertImage(compressFile, msg);
						} else {
							msg.setMsgType("1");
							msg.setAnswer_images(compressFile.toString());
							messages.add(msg);
							chatAdapter.notifyDataSetChanged();
							chatAdapter.restartAnimation();
							messageList.setSelection(messages.size());
							sendQuestionImage(compressFile, msg);
						}
					} else {
						ToastUtil.show(context, "图片异常", Toast.LENGTH_SHORT);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				// The picker's static selection state is cleared even when decoding threw, so the
				// next pick starts empty.
				BitmapDecoder.pathList.clear();
				BitmapDecoder.bitmapList.clear();
				BitmapDecoder.selectedIndex = 0;
				BitmapDecoder.nameList.clear();
				ImageFileUtils.clearFormatsDir();
			}
			break;
		case 2:
			// The camera case checks resultCode, because a cancelled capture leaves no file at the
			// photoName path.
			if (resultCode != RESULT_OK)
				break;
			File temp = new File(Environment.getExternalStorageDirectory(),
					photoName + ".jpg");
			String path = temp.toString();
			try {
				Bitmap bm = BitmapDecoder.decodeSampledBitmap(path);
				BitmapDecoder.bitmapList.add(bm);
				File compressFile = ImageFileUtils
						.saveBitmap(
								bm,
								path.substring(path.lastIndexOf("/") + 1,
										path.lastIndexOf(".")),
								getCacheDir().getAbsolutePath()
										+ "/chat_img_cache/");
				final MessageContext msg = new MessageContext();
				msg.setA_date(formatDate(new Date()));
				msg.setGameName(gameName);
				msg.setGame_id(gameId);
				msg.setA_user_id(bigGodMid);
				msg.setAsk_answer_again(questionId);
				msg.setSendStatus("0");
				msg.setType("0");
				if (compressFile != null) {
					if (TextUtils.isEmpty(questionId)) {
						msg.setMsgType("0");
						msg.setAnswer_images(compressFile.toString());
						messages.add(msg);
						chatAdapter.notifyDataSetChanged();
						chatAdapter.restartAnimation();
						messageList.setSelection(messages.size());
						sendExpertImage(compressFile, msg);
					} else {
						msg.setMsgType("1");
						msg.setAnswer_images(compressFile.toString());
						messages.add(msg);
						chatAdapter.notifyDataSetChanged();
						chatAdapter.restartAnimation();
						messageList.setSelection(messages.size());
						sendQuestionImage(compressFile, msg);
					}
				} else {
					ToastUtil.show(context, "图片异常", Toast.LENGTH_SHORT);
				}

				// Unlike the album case, this cleanup sits inside the try block, so it is skipped
				// when decoding or saving throws.
				BitmapDecoder.pathList.clear();
				BitmapDecoder.bitmapList.clear();
				BitmapDecoder.selectedIndex = 0;
				BitmapDecoder.nameList.clear();
				ImageFileUtils.clearFormatsDir();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.follow_layout:
			// A stored user_id of "0", or none at all, counts as logged out and opens the login
			// screen instead.
			if (AppPrefs.getString(context, "user_id", "0").equals("0")) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				if (isSending) {
					ToastUtil.show(getApplicationContext(), "发送数据中,请稍等",
							0);
				} else {
					// isFollowed flips as soon as the request is sent, before the server answers,
					// so a second tap sends the opposite request.
					if (!isFollowed) {
						followBigGod();
						isFollowed = true;
					} else {
						unfollowBigGod();
						isFollowed = false;
					}
				}
			}
			break;
		case R.id.msg_refersh:
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.medicine_circle_rotate);
			refreshButton.startAnimation(animation);
			if (fromExpert) {
				long time = new Date().getTime();
				long third = AppPrefs.getLong(context, "bg_get_answer_expert", 0);
				long num = time - third;
				// Each poll is throttled against its own stored timestamp. For example, a poll at
				// 10000 ms and a click at 11500 ms give 1500, which is not over 2000, so no
				// request is sent, but the spin animation still plays.
				if (num > 2000) {
					requestExpertAnswer(2);
				}
			}
			if (fromAskAgain) {
				long time = new Date().getTime();
				long third = AppPrefs.getLong(context, "get_answer_ask_again", 0);
				long num = time - third;
				if (num > 2000) {
					requestAskAgain(2);
				}
			}
			break;
		case R.id.show_voice_button:
			// The expert path refuses input when the selected game's private_chat_status is "0".
			// The same check guards the keyboard and panel buttons.
			if (fromExpert && "0".equals(selectedGame.private_chat_status)) {
				ToastUtil.show(context, "大神离线,不能提问", Toast.LENGTH_SHORT);
				return;
			}
			messageList.setSelection(messages.size());
			inputEdit.requestFocus();
			if (voicePanel.getVisibility() == View.VISIBLE) {
				voicePanel.setVisibility(View.GONE);
			} else {
				// When inputMode is 1, the panel appears 300 ms later through uiHandler. Otherwise
				// it is shown at once.
				if (inputMode == 1) {
					uiHandler.postDelayed(new ShowVoicePanelRunnable(this), 300);
				} else {
					voicePanel.setVisibility(View.VISIBLE);
				}
				panelLayout.setVisibility(View.GONE);
				showKeyboardButton.setVisibility(View.VISIBLE);
				showPanelButton.setVisibility(View.GONE);
			}
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case R.id.show_keyboard_button:
			if (fromExpert && "0".equals(selectedGame.private_chat_status)) {
				ToastUtil.show(context, "大神离线,不能提问", Toast.LENGTH_SHORT);
				return;
			}
			showKeyboardButton.setVisibility(View.GONE);
			showPanelButton.setVisibility(View.VISIBLE);
			voicePanel.setVisibility(View.GONE);
			if (inputMode == 1) {
				uiHandler.postDelayed(new ShowPanelRunnable(this), 300);
			} else {
				panelLayout.setVisibility(View.VISIBLE);
			}
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case R.id.show_panel_button:
			if (fromExpert && "0".equals(selectedGame.private_chat_status)) {
				ToastUtil.show(context, "大神离线,不能提问", Toast.LENGTH_SHORT);
				return;
			}
			showKeyboardButton.setVisibility(View.VISIBLE);
			showPanelButton.setVisibility(View.GONE);
			panelLayout.setVisibility(View.GONE);
			voicePanel.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case R.id.iv_titlebar_right:
			toggleDrawer();
			break;
		case R.id.titlebar_right_image:
			toggleDrawer();
			break;
		case R.id.chat_photo:
			Intent intent = new Intent(this, ChoiceImageGridActivity.class);
			intent.putExtra("from", "chat");
			startActivityForResult(intent, 1);
			break;
		case R.id.chat_capture:
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The timestamp names the capture file on external storage, and case 2 of
			// onActivityResult reads the same name back.
			photoName = "" + new Date().getTime();
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), photoName + ".jpg")));
			startActivityForResult(intent1, 2);
			break;
		case R.id.user_avatar:
			Intent intent2 = new Intent(this, BgRecommendActivity.class);
			intent2.putExtra("mid", bigGodMid);
			startActivity(intent2);
			break;
		case R.id.titlebar_right_search:
			// Clearing first stops a fade that is still running, so quick double taps start from a
			// known state.
			imageLayout.clearAnimation();
			if (imageLayout.getVisibility() == View.VISIBLE) {
				AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
				alpha.setDuration(200);
				alpha.setAnimationListener(new FadeAnimationListener(this));
				imageLayout.setAnimation(alpha);
			} else {
				// For the fade-in, the layout is made visible before its alpha animation is
				// attached, or nothing would be drawn.
				imageLayout.setVisibility(View.VISIBLE);
				AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
				alpha.setDuration(200);
				alpha.setAnimationListener(new FadeInAnimationListener(this));
				imageLayout.setAnimation(alpha);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recognizer is cancelled before it is destroyed, which stops any session still
		// listening.
		speechRecognizer.cancel();
		speechRecognizer.destroy();
		if (chatAdapter != null) {
			chatAdapter.releasePlayer();
		}
		// Clearing the adapter makes later null checks, such as the one in onPause, skip it.
		chatAdapter = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always resets inputMode and is always consumed, so the platform never handles
			// it directly.
			inputMode = 0;
			handleBack();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (chatAdapter != null) {
			chatAdapter.resetPlayer();
		}
		if (fromAskAgain) {
			// The key reads false while paused and true while resumed, so it shows whether this
			// expert's chat is in the foreground.
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, false);
		}
		if (fromExpert) {
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, false);
		}
		ToastUtil.cancel();
		// The page name must match the one passed to onPageStart in onResume, and both are built
		// from the same nick_name.
		StatService.onPageEnd(this, "大神-" + bigGod.nick_name + "聊天");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fromAskAgain) {
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, true);
		}
		if (fromExpert) {
			AppPrefs.putBoolean2(context, prefPrefix + ":" + bigGodMid, true);
		}
		StatService.onPageStart(this, "大神-" + bigGod.nick_name + "聊天");
	}

	/**
	 * 发送输入框中的文字
	 */
	public void send(View view) {
		MessageContext msg = new MessageContext();
		inputText = inputEdit.getText().toString();
		// Empty input only shows a toast. No message is added and nothing is sent.
		if (TextUtils.isEmpty(inputText)) {
			ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
		} else {
			msg.setA_user_id(bigGodMid);
			msg.setAnswer(inputText);
			msg.setAnswer_images("");
			msg.setQ_uid(qUid);
			msg.setA_date(formatDate(new Date()));
			msg.setGame_id(gameId);
			msg.setSendStatus("0");
			msg.setType("0");
			if (fromAskAgain) {
				msg.setMsgType("1");
			} else if (fromExpert) {
				msg.setMsgType("0");
			}
			msg.setAsk_answer_again(questionId);
			msg.setGameName(gameName);
			messages.add(msg);
			// The message is shown before the network call. If neither flag is set, it appears in
			// the list but is never sent.
			uiHandler.sendEmptyMessage(2);
			inputEdit.setText("");
			String question = "";
			try {
				// UTF-8 is always supported, so the catch is never reached in practice. Encoding
				// turns, for example, "a b" into "a+b".
				question = URLEncoder.encode(inputText, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (fromAskAgain) {
				sendQuestionText(msg, question);
			} else if (fromExpert) {
				sendExpertQuestion(msg, question);
			}
		}
	}

	/**
	 * 语音
	 */
	private SpeechRecognizer speechRecognizer;
	boolean autoScroll = true;
	Integer pageNo = 1;
	Integer pageSize = 20;
	/**
	 * This holds the return code of the last startListening call, where anything other than 0
	 * triggers the error toast.
	 */
	int listenResult = 0;
	List<MessageContext> messages = new ArrayList<MessageContext>();
	ChatAdapter chatAdapter;
	VideoDao videoDao;
	ChatDao chatDao;
	AudioDao audioDao;
	LinkDao linkDao;
	private String qUid;// 提问uid
	private List<Thread> threads = new ArrayList<Thread>();
	public boolean fromAskAgain;// 是否从再次提问来
	public boolean fromExpert;// 是否从正常提问来
	public boolean fromMore;// 是否从更多
	public boolean isRecommended; //是否从大神推荐处 进入聊天 isRecommended

	BigGod bigGod;
	String gameId;
	String bigGodMid = "";
	long lastClickTime = 0;
	int inputMode = 0;
	int listMode;
	private String inputText;
	String questionId = "";
	String gameName = "";
	String prefPrefix = "";
	private boolean isFollowed = false;
	private boolean isSending = false;
	ArrayList<Game> displayGames = new ArrayList<Game>();
	Game selectedGame = new Game();
	GameCircleAdapter gameAdapter;
	/**
	 * These handlers and listeners are field initializers, so they exist before initData runs.
	 * Handlers created here bind to the thread that constructs the activity.
	 */
	MessageHandler touchHandler = new MessageHandler(this);
	Handler uiHandler = new ChatHandler(this);

	private AbsListView.OnScrollListener scrollListener = new ChatScrollListener(this);
	private View.OnTouchListener touchListener = new TouchDismissListener(this);
	private OnTopRefreshListener resizeListener = new RefreshDataListener(this);
	private ConfirmCallback listTopListener = new ListTopListener(this);

	/**
	 * 初始化接口
	 */
	private InitListener initListener = new SpeechInitListener(this);

	/**
	 * 识别结果监听器
	 */
	private RecognizerListener recognizerListener = new VoiceRecognizerListener(this);

	public void startSay(View view) {
		micPulseButton.setVisibility(View.VISIBLE);
		micButton.setVisibility(View.VISIBLE);
		micPulseButton.setAnimation(pulseAnimation);
		tipView.setText("");
		statusView.setText("正在聆听您的问题");
		// Every mic control stays disabled while the recognizer listens, which blocks overlapping
		// sessions.
		voiceCancelButton.setEnabled(false);
		voiceSendButton.setEnabled(false);
		micPulseButton.setEnabled(false);
		micButton.setEnabled(false);
		// The parameters are applied before startListening, so each session starts with the
		// dictation settings.
		configureSpeech();
		listenResult = speechRecognizer.startListening(recognizerListener);
		if (listenResult != 0) {
			runOnUiThread(new ShowErrorToast(this));
		}
	}

}
