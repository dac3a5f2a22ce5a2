/*
 * Shows version information fetched from the server. initData binds two text views. initListeners
 * sets the title and posts app_name and channel to the version message URL. The response goes to
 * an EditionCallback built with this activity, whose versionView and versionDetailView fields are
 * package-private.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

public class SettingEditionActivity extends BaseActivity{

	TextView versionView;
	TextView versionDetailView;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_edition);
		versionView = (TextView) findViewById(R.id.current_version);
		versionDetailView = (TextView) findViewById(R.id.current_version_detail);
	}

	@Override
	protected void initListeners() {
		titleText.setText("版本介绍");
		loadVersionInfo();
	}
	
	public void loadVersionInfo() {
		// Each call builds a new request with its own HttpUtils; nothing here keeps an earlier
		// result.
		final RequestParams params = new RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);	
		params.addBodyParameter("channel", "3");
		new HttpUtils().send(HttpMethod.POST, AppUrls.versionMessageUrl,params, new EditionCallback(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-版本");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-版本");
	}
}
