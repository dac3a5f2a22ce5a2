/*
 * Full-screen splash screen. On the first launch only, it asks the launcher to add a home-screen
 * shortcut, records in AppPrefs that this was done, and after two seconds hands off to a first-run
 * task. Later launches skip the shortcut and hand off to the main launch task after the same
 * delay.
 */
package com.brivolio.android.quickask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.WindowManager;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppPrefs;

public class GuideActivity extends Activity {

	/**
	 * 创建快捷方式
	 */
	public void createShortcut() {

		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");

		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

		Parcelable icon = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// Asks the launcher not to add a second shortcut with the same name.
		shortcut.putExtra("duplicate", false);

		Intent actionIntent = new Intent(Intent.ACTION_MAIN);
		actionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut reopens this same activity, so tapping it goes through the splash screen
		// again.
		actionIntent.setClass(this, getClass());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
		sendBroadcast(shortcut);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

    /*
     * 如果是第一次启动,创建快捷方式
     */
		if (AppPrefs.getBoolean(this, "first_build_shortcut", true)) {
			createShortcut();
			// The flag is cleared before the delayed task runs. If the activity closes within the
			// two seconds, the shortcut is still not requested again on the next launch.
			AppPrefs.putBoolean(this, "first_build_shortcut", false);
			new Handler().postDelayed(new ShortcutFirstRunTask(this), 2000);
		} else {
			new Handler().postDelayed(new MainLaunchTask(this), 2000);
		}

	}

}
