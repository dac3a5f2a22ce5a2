/*
 * Sets up process-wide state at app start: the toast handler, the image loader, push, a screen
 * on/off receiver and a startup check thread. It then makes sure the preferences hold a user_id, a
 * server-issued "user" and a push registration id, and requests the last two from the server when
 * they are missing. The static maps here are shared across screens for like counts and theme
 * views.
 */
package com.brivolio.android.quickask;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brivolio.android.quickask.bean.find.GameList;
import com.brivolio.android.quickask.download2.GameDbHelper;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局Application: 提示handler、启动检查、用户信息、推送注册。
 */
public class MyApplication extends Application {

	/** 下载/播放的提示(消息码0-6, 见ToastHandler); 两个名字是同一个handler */
	public static Handler handler;
	/**
	 * Assigned in onCreate to the same object as handler, and null before that.
	 */
	public static Handler messageHandler;
	/** 首次启动的游戏选择引导(guide.GuideActivity) */
	public static boolean showGamePicker = true;
	/** 首次启动的新手引导页(QuickGuideActivity) */
	public static boolean showQuickGuide = true;
	/** 点赞后的新计数, 按id; 三个名字是同一个Map */
	public static Map<String, String> rightCounts = new HashMap<String, String>();
	/**
	 * These are aliases, not copies: a put through rightCounts, countCache or sharedCache is seen
	 * through all three names.
	 */
	public static Map<String, String> countCache = rightCounts;
	public static Map<String, String> sharedCache = rightCounts;
	public static Map<String, View> hotThemeViews = new HashMap<String, View>();
	public static Map<String, View> themeViews = new HashMap<String, View>();

	public int retryCount;
	public String registrationId;
	private HttpUtils httpUtils = new HttpUtils();

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new ToastHandler(this);
		messageHandler = handler;
		// Initialises the ImageLoader singleton before any screen can use it.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
		JPushInterface.init(this);
		// 亮屏、灭屏只发给代码里注册的接收者; 解锁和推送服务被关的广播见清单
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new ScreenBroadcastReceiver(), screenFilter);
		new StartupCheckThread(this).start();
		// 未登录的user_id是"0"(退出登录也写"0"), 各页面按它判断登录
		if (AppPrefs.getString(this, "user_id", "").equals("")) {
			AppPrefs.putString(this, "user_id", "0");
		}
		// Each check runs once per process start, and a value already saved in preferences skips
		// its request.
		if (AppPrefs.getString(this, "user", "").equals("")) {
			requestUserInfo();
		}
		if (AppPrefs.getString(this, "registrationID", "").equals("")) {
			registerPush();
		}
	}

	/** 向服务器领取本机的用户标识, 结果存为"user" */
	public void requestUserInfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		httpUtils.send(HttpMethod.POST, AppUrls.userInfoUrl, params, new UserInfoCallback(this));
	}

	/** 把推送的注册id交给服务器 */
	public void registerPush() {
		// The id is kept in the registrationId field as well as sent as the token.
		registrationId = JPushInterface.getRegistrationID(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		// Sends the stored "user" value as read at call time, or "" when none is saved.
		params.addBodyParameter("user", AppPrefs.getString(this, "user", ""));
		params.addBodyParameter("token", registrationId);
		httpUtils.send(HttpMethod.POST, AppUrls.setUserTokenUrl, params, new RegisterPushCallback(this));
	}

	/** 本地游戏表为空时取全部游戏 */
	public void initStartup() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		httpUtils.send(HttpMethod.POST, AppUrls.gameListUrl, params, new ResultCallback(this));
	}

	/** 把游戏列表写入本地游戏表 */
	public void processResult(String json) {
		GameList games = JsonUtils.fromJson(json, GameList.class);
		// Nothing is written when parsing returns null or error_code is not "0".
		if (games != null && "0".equals(games.error_code)) {
			GameDbHelper db = new GameDbHelper(getApplicationContext());
			// Example: a result of three games makes three insertGame calls, each with that game's
			// name and id, in list order.
			for (int i = 0; i < games.result.size(); i++) {
				db.insertGame(games.result.get(i).name, games.result.get(i).id);
			}
		}
	}
}
