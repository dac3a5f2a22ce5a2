/*
 * Builds the five-tab home screen, where each tab hosts another activity given by class name. It
 * registers a receiver for "android.CHAT_RECEIVER" broadcasts, starts NoticeService and starts a
 * RefreshThread. Version checks, app recommendations and question details are fetched over HTTP,
 * and their callbacks call back into this activity, for example into showRecommend. The receiver
 * is unregistered in onDestroy.
 */
package com.brivolio.android.quickask;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivolio.android.quickask.bean.AppRecommend;
import com.brivolio.android.quickask.service.NoticeService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 主界面: 底部五个标签(首页、大神、提问、发现、我的)。
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	/** 各标签的界面; 用类名, 各界面自己编译 */
	static final String[] tabClasses = {
			"com.brivolio.android.quickask.activity.head.HeadActivity",
			"com.brivolio.android.quickask.activity.biggod.BigGodActivity",
			"com.brivolio.android.quickask.activity.quick.QuickAskActivity",
			"com.brivolio.android.quickask.activity.find.FindActivity",
			"com.brivolio.android.quickask.activity.my.MyActivity" };
	/**
	 * Indexed in step with tabClasses and the icons array in onCreate; index i of each belongs to
	 * tab i.
	 */
	static final String[] tabTexts = { "首页", "大神", "提问", "发现", "我的" };

	public TabHost tabHost;
	int currentTab;
	TabState tabState = new TabState();
	/** 有新消息(由"我的"页面取得): 打开"我的"时保留角标 */
	public boolean hasNewMessage;
	View badgeView;
	String dateKey;
	Dialog recommendDialog;
	private BadgeReceiver badgeReceiver;
	private HttpUtils httpUtils = new HttpUtils();

	static class TabState {
		/** 最后一个非"提问"的标签 */
		int selectedTab;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = getTabHost();
		// Tab 0 starts with its selected icon and accent text colour because it is shown first.
		// The 0 at index 2 means the ask tab gets no background image.
		int[] icons = { R.drawable.trend_selected, R.drawable.question_normal, 0,
				R.drawable.discover_normal, R.drawable.user_normal };
		for (int i = 0; i < 5; i++) {
			View indicator = getLayoutInflater().inflate(R.layout.main_tab_item, null);
			TextView text = (TextView) indicator.findViewById(R.id.tab_tv_image);
			text.setText(tabTexts[i]);
			text.setTextColor(getResources().getColor(i == 0 ? R.color.colorAccent : R.color.tab_text));
			ImageButton button = (ImageButton) indicator.findViewById(R.id.tab_bt_image);
			if (icons[i] != 0)
				button.setBackgroundResource(icons[i]);
			Intent intent = new Intent().setClassName(this, tabClasses[i]);
			// Tab tags are the strings "0" to "4", matching each tab's index.
			tabHost.addTab(tabHost.newTabSpec("" + i).setIndicator(indicator).setContent(intent));
		}
		// The badge view sits in the indicator of tab 4, the "我的" tab.
		badgeView = tabHost.getTabWidget().getChildAt(4).findViewById(R.id.btn_bottom_message);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this, tabHost));

		badgeReceiver = new BadgeReceiver(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(badgeReceiver, new IntentFilter("android.CHAT_RECEIVER"));
		startService(new Intent(this, NoticeService.class));
		new RefreshThread(this).start();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(badgeReceiver);
		super.onDestroy();
	}

	/** 检查新版本和应用推荐 */
	void refreshData() {
		// The two GET requests run independently, and neither waits for the other.
		httpUtils.send(HttpMethod.GET, AppUrls.versionUrl, new VersionCheckCallback(this));
		httpUtils.send(HttpMethod.GET, AppUrls.pushUrl, new AppRecommendCallback(this));
	}

	String getCurrentVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "0";
		}
	}

	void showRecommend(AppRecommend.AppRecommendd result) {
		// Each call builds a new dialog and stores it in recommendDialog, replacing any earlier
		// reference.
		recommendDialog = new Dialog(this, R.style.Theme_dialog);
		recommendDialog.setContentView(R.layout.dialog_recommend);
		((TextView) recommendDialog.findViewById(R.id.recommend_title)).setText(result.title);
		TextView content = (TextView) recommendDialog.findViewById(R.id.recommend_content);
		content.setText(result.content);
		content.setOnClickListener(new AppRecommendClickListener(this, result));
		recommendDialog.findViewById(R.id.recommend_close).setOnClickListener(new CloseDialogListener(this));
		recommendDialog.show();
	}

	void openQuestion(String id, String dataType) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("qid", id);
		params.addBodyParameter("data_type", dataType);
		// The callback receives dataType and id along with the reply.
		httpUtils.send(HttpMethod.POST, AppUrls.discoverDetailUrl, params, new AnswerDetailCallback(this, dataType, id));
	}
}
