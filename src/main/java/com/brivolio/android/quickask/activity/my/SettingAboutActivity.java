/*
 * Shows a static about screen from the activity_about layout with its title set. It reports page
 * start and page end to the statistics service from onResume and onPause under one label.
 */
package com.brivolio.android.quickask.activity.my;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

public class SettingAboutActivity extends BaseActivity{

	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initListeners() {
		titleText.setText("关于我们");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-关于我们");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-关于我们");
	}
}
