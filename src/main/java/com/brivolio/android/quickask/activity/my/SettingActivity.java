/*
 * Settings screen that sends taps on its rows to the feedback, about and version screens, runs an
 * update check, and binds a push switch to a stored preference. initData inflates the layout and
 * registers this activity as click listener on five views. initListeners then sets the title and
 * the switch state, so it needs the views initData found. The update check sends a GET to the
 * current-version URL and passes the result to VersionCheckCallback.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.view.SlidButton;

public class SettingActivity extends BaseActivity{

	private SlidButton pushSwitch;
	private RelativeLayout feedbackItem;
	private RelativeLayout aboutItem;
	private View editionItem;
	private RelativeLayout updateCheckItem;
	
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_setting);
		pushSwitch = (SlidButton) findViewById(R.id.setting_switch);
		pushSwitch.setOnClickListener(this);
		feedbackItem = (RelativeLayout) findViewById(R.id.setting_feedback);
		feedbackItem.setOnClickListener(this);
		aboutItem = (RelativeLayout) findViewById(R.id.setting_contact_us);
		aboutItem.setOnClickListener(this);
		editionItem = findViewById(R.id.setting_version);
		editionItem.setOnClickListener(this);
		updateCheckItem = (RelativeLayout) findViewById(R.id.setting_invitation);
		updateCheckItem.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		titleText.setText("设置");
		// The switch shows the "switch" preference, which defaults to on when it was never saved.
		// A SwitchChangeListener built with this activity receives its change events.
		pushSwitch.setNowChoose(AppPrefs.getBoolean(context, "switch", true));
		pushSwitch.setOnChangedListener(new SwitchChangeListener(this));

	}
	
	/**
	 * Returns the versionName of this app's own package. Callers must handle the checked
	 * NameNotFoundException. Nothing in this class calls it.
	 */
	final String getVersionName() throws PackageManager.NameNotFoundException {  
        PackageManager packageManager = getPackageManager();  
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);  
        String version = packInfo.versionName;  
        return version;  
    }  
	
	public void checkVersion() {
		// Uses a new HttpUtils rather than the base httpClient, and sends no request parameters.
		new HttpUtils().send(HttpMethod.GET,AppUrls.currentVersionUrl,null, new VersionCheckCallback(this));
	}

	@Override
	public void onClick(View view) {
		// One Intent is made for every tap, but only the three navigation cases use it.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.ui_title_return: 
			finish();
			break;
		case R.id.setting_feedback:
			intent.setClass(SettingActivity.this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_contact_us:
			intent.setClass(SettingActivity.this, SettingAboutActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_version:
			intent.setClass(SettingActivity.this, SettingEditionActivity.class);
			startActivity(intent);
			break;
		// The setting_invitation row runs the version check instead of opening a screen.
		case R.id.setting_invitation:
			checkVersion();
			break;
		default: break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-设置");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-设置");
	}
	
}
