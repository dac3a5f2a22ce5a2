/*
 * Builds the "我的" profile tab. Setup binds the header, the avatar and the menu rows, and registers
 * a chat broadcast receiver. On every resume it re-reads the stored login state and shows either
 * the signed-in profile or the login prompt. It then posts requests for user info and, when logged
 * in, for task counts and new-reply numbers, each reply going to its own callback object built
 * with this activity. Menu taps start other screens, and rows that need an account send logged-out
 * users to LoginActivity.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.ActivityUtils;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.pulltozoom.PullToZoomScrollViewEx;

@SuppressLint("HandlerLeak")
public class MyActivity extends BaseActivity {
	private PullToZoomScrollViewEx scrollView;

	ImageView headerImage;
	CircleImageView avatarView;

	String userId;
	String userToken;
	/**
	 * Recomputed in initListeners on each resume; onClick reads it to choose between a screen and
	 * LoginActivity.
	 */
	Boolean isLoggedIn = false;
	/**
	 * Built with this activity; the HandlerLeak suppression on the class covers this handler.
	 */
	Handler uiHandler = new MyActivityHandler(this);
	int unreadCount;

	private RelativeLayout loginLayout;
	private TextView nicknameText;
	private RelativeLayout attentionLayout;
	private View historyLayout;
	private RelativeLayout collectionLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout questionLayout;
	private RelativeLayout taskLayout;
	TextView taskText;
	Button logoutButton;
	Button editButton;
	Bitmap cachedPhoto;
	Bitmap defaultPhoto;
	private MyBroadcastReceiver receiver;
	
	private int photoRequestCode = 0;

	Button messageButton;
	String manitoQuestion;
	String myQuestion;
	MainActivity app;
	
	/**
	 * Sizes the zoomable header to the full screen width and a height of width × 10 / 18; for a
	 * 1080-pixel-wide screen, 1080 / 18 = 60, times 10 gives a 600-pixel header, and the int cast
	 * truncates any fraction.
	 */
	private void initScrollView() {
		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int mScreenWidth = localDisplayMetrics.widthPixels;
		float f = mScreenWidth / 18f * 10;
		int mHeaderHeight = (int) f;
		scrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(
				mScreenWidth, mHeaderHeight));
		scrollView.setZoomEnabled(true);
	}

	/**
	 * Local files come first: when the temp avatar file decodes, it fills the large header, and
	 * the avatar view is filled from the separate avatarPath file, which may decode to null and
	 * clear that view. With no temp file, a non-empty stored "userPhoto" starts the background
	 * loader, and an empty one leaves both images as they were.
	 */
	private void loadUserPhoto() {
		Bitmap bitmap = BitmapFactory.decodeFile(AppConfig.avatarTempPath);
		if (bitmap != null) {
			headerImage.setImageBitmap(bitmap);
			bitmap = BitmapFactory.decodeFile(AppConfig.avatarPath);
			avatarView.setImageBitmap(bitmap);
		} else {
			String photoUrl = AppPrefs.getString(mContext, "userPhoto", "");
			if (!photoUrl.equals(""))
				loadPhotoAsync();
		}
	}

	// 用户信息
	private void fetchUserInfo() {
		// xcode is the MD5 of the stored "user" value, a constant suffix and the stored "user_id",
		// so both prefs feed the request signature; UserInfoCallback handles the reply.
		String userId = AppPrefs.getString(getApplicationContext(), "user",
				"");
		String xcode = AppUtil.md5(userId + "XCODE_SALT_PLACEHOLDER"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user", ""));
		params.addBodyParameter("xcode", xcode);
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.userInfoUrl, params,
				new UserInfoCallback(this));
	}

	@Override
	protected void initData() {
		// The layout must be set before any findViewById below, including the one inside
		// initScrollView.
		setContentView(R.layout.activity_my);

		initScrollView();
		headerImage = (ImageView) findViewById(R.id.header_pic);

		loginLayout = (RelativeLayout) findViewById(R.id.my_layout_userinfo);
		nicknameText = (TextView) findViewById(R.id.my_username);
		avatarView = (CircleImageView) findViewById(R.id.my_user_photo);
		avatarView.setOnClickListener(this);
		loginLayout.setOnClickListener(this);

		attentionLayout = (RelativeLayout) findViewById(R.id.my_layout_attention);
		attentionLayout.setOnClickListener(this);

		historyLayout = findViewById(R.id.my_layout_question);
		historyLayout.setOnClickListener(this);

		collectionLayout = (RelativeLayout) findViewById(R.id.my_layout_collection);
		collectionLayout.setOnClickListener(this);

		cacheLayout = (RelativeLayout) findViewById(R.id.my_layout_cache);
		cacheLayout.setOnClickListener(this);

		settingLayout = (RelativeLayout) findViewById(R.id.my_layout_setting);
		settingLayout.setOnClickListener(this);
		questionLayout = (RelativeLayout) findViewById(R.id.my_layout_cache_question);
		questionLayout.setOnClickListener(this);
		
		taskLayout = (RelativeLayout) findViewById(R.id.my_layout_task);
		taskText = (TextView) findViewById(R.id.my_task_text);
		taskLayout.setOnClickListener(this);

		logoutButton = (Button) findViewById(R.id.my_btn_logout);
		editButton = (Button) findViewById(R.id.my_btn_edit);
		
		// The receiver is registered here, and initData runs once, so registration happens once
		// per activity instance; onDestroy releases it.
		receiver = new MyBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.CHAT_RECEIVER");
		registerReceiver(receiver, filter);
		
		// Takes the message button from the fifth child (index 4) of the bottomBar inherited from
		// BaseActivity, so that bar needs at least five children.
		messageButton = (Button) bottomBar.getChildAt(4).findViewById(R.id.btn_bottom_message);
		// The cast needs the hosting parent, when there is one, to be a MainActivity.
		app = (MainActivity) getParent();
	}

	@Override
	protected void initListeners() {
		// Only the exact stored value "0" counts as logged out; any other value, including the
		// empty default, sets isLoggedIn.
		if (!AppPrefs.getString(mContext, "user_id", "").equals("0")) {
			isLoggedIn = true;
		} else {
			isLoggedIn = false;
		}

		// 加载头像
		if (isLoggedIn) {
			loadUserPhoto();
			nicknameText.setText(AppPrefs.getString(mContext, "userNickname", ""));
			// 非第三方登陆
			if(TextUtils.isEmpty(AppPrefs.getString(mContext, "qq", "")))
				loginLayout.setVisibility(View.VISIBLE);
			else
				loginLayout.setVisibility(View.GONE);
			
			// The task text, task counts and new-reply number only apply to a signed-in user, so
			// they are shown and fetched in this branch alone.
			taskText.setVisibility(View.VISIBLE);
			fetchCounts();
			fetchPushNumber();
		} else {
			// The logged-out branch resets the name prompt and both images to bundled defaults,
			// replacing any photo shown before.
			taskText.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			nicknameText.setText("请登录");
			headerImage.setImageResource(R.drawable.default_header);
			avatarView.setImageResource(R.drawable.default_useravatar);
		}

		// Sits outside both branches, so the user-info request goes out whether or not a user is
		// logged in.
		fetchUserInfo();
	}

	/**
	 * Uses the same xcode scheme as fetchUserInfo but sends no uid field; MyTaskCallback takes the
	 * reply.
	 */
	public void fetchCounts() {
		String userId = AppPrefs.getString(getApplicationContext(), "user", "");
		String xcode = AppUtil.md5(userId + "XCODE_SALT_PLACEHOLDER"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		httpUtils.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.myTasksUrl, params,
				new MyTaskCallback(this));
	}
	
	// 新回复数
	public void fetchPushNumber() {
		// Unlike the other requests here, this one carries no xcode, only channel, app name and
		// both stored ids; PushNumberCallback takes the reply.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		params.addBodyParameter("uid", AppPrefs.getString(getApplicationContext(), "user", ""));
		httpUtils.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.newAnswerStatusUrl, params,
				new PushNumberCallback(this));
	}
	
	public void loadPhotoAsync() {//加载用户头像
		// Each call starts a new thread running AvatarLoader, keeping that work off the main
		// thread.
		new Thread(new AvatarLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickDebounce reports as double clicks are dropped entirely, so a fast second
		// tap opens nothing.
		if (!ClickDebounce.isDoubleClick()) {
			switch (v.getId()) {
			// The avatar and the user info row share one case: profile data when logged in,
			// otherwise the login screen.
			case R.id.my_user_photo:
			case R.id.my_layout_userinfo:// 用户资料
				if (isLoggedIn)// 若登陆
					ActivityUtils.start(mContext,
							MyDataActivity.class);
				else
					ActivityUtils.start(mContext,
							LoginActivity.class);
				break;
			case R.id.my_layout_attention:// 我的关注
				ActivityUtils.start(mContext,
						MyQuestionActivity.class);
				break;
			case R.id.my_layout_question:// 提问历史
				ActivityUtils.start(mContext,
						MyQuestionHistoryActivity.class);
				break;
			case R.id.my_layout_collection:// 我的收藏
				if (isLoggedIn) {
					ActivityUtils.start(mContext,
							MyAttentionActivity.class);
				} else
					ActivityUtils.start(mContext,
							LoginActivity.class);
				break;
			case R.id.my_layout_cache:// 缓存管理
				if (isLoggedIn) {
					ActivityUtils.start(mContext,
							MyCollectionActivity.class);
				} else
					ActivityUtils.start(mContext,
							LoginActivity.class);
				break;
			case R.id.my_layout_cache_question:// 已缓存问题
				ActivityUtils.start(mContext,
						CacheActivity.class);
				break;
			case R.id.my_layout_setting:// 设置
				ActivityUtils.start(mContext,
						SettingActivity.class);
				break;
			case R.id.my_layout_task:// 赚钱任务
				if (isLoggedIn) {
					ActivityUtils.start(mContext,
							TaskActivity.class);
				} else
					ActivityUtils.start(mContext,
							LoginActivity.class);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one given to onPageStart in onResume so the statistics pair
		// up.
		StatService.onPageEnd(this, "我的");
	}

	@Override
	public void onResume() {
		super.onResume();
		// initListeners runs on each resume so the view catches up with a login, logout or profile
		// change made on another screen.
		initListeners();
		StatService.onPageStart(this, "我的");
	}

	@Override
	public void onDestroy() {
		// Releases the receiver registered in initData before the base teardown.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
