/*
 * Splash screen and four-page intro pager for a first install. When the pager is shown, it wires
 * QuickGuidePagerAdapter, GuidePageChangeListener, and GuideSkipClickListener on the enter button;
 * otherwise OpenMainRunnable is posted. In both cases the launcher shortcut is requested once,
 * guarded by the first_build_shortcut preference that it shares with GuideActivity.
 */
package com.brivolio.android.quickask.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppPrefs;

import java.util.ArrayList;

/**
 * 新手引导activity
 */
public class QuickGuideActivity extends Activity {

	private ImageView splashImage;
	int currentPage;
	/**
	 * Four pages; the pager adapter's getCount of 4 depends on this length.
	 */
	static final int[] guideImages = new int[] {
			R.drawable.app_intro_guide_1_bg, R.drawable.app_intro_guide_2_bg,
			R.drawable.app_intro_guide_3_bg, R.drawable.app_intro_guide_4_bg };
	public static Boolean firstLaunch = true;
	/**
	 * Created only in the pager branch of onCreate, so it stays null when the splash path is
	 * taken.
	 */
	ArrayList<ImageView> pageViews;
	private ViewPager guidePager;
	ImageView enterButton;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_guide);
		splashImage = (ImageView) findViewById(R.id.splash);
		enterButton = (ImageView) findViewById(R.id.enter_button);
		// The pager shows only when is_first_install is still true and showQuickGuide is set. Otherwise the
		// splash stays and OpenMainRunnable runs after 2000 ms.
		if (AppPrefs.getBoolean(this, "is_first_install", true)&&MyApplication.showQuickGuide) {
			// This class never writes is_first_install, so its default of true applies until false
			// is stored under that key.
			splashImage.setVisibility(View.GONE);
			pageViews = new ArrayList<ImageView>();
			guidePager = (ViewPager) findViewById(R.id.guide_pager);
			QuickGuidePagerAdapter pagerAdapter = new QuickGuidePagerAdapter(
					QuickGuideActivity.this, this);
			guidePager.setAdapter(pagerAdapter);
			GuidePageChangeListener pageChangeListener = new GuidePageChangeListener(
					this);
			guidePager.setOnPageChangeListener(pageChangeListener);
			GuideSkipClickListener guideSkip = new GuideSkipClickListener(this);
			enterButton.setOnClickListener(guideSkip);
		} else {
			new Handler().postDelayed(new OpenMainRunnable(this), 2000);
		}

		// GuideActivity checks the same key with the same default, so whichever of the two
		// activities runs first creates the shortcut and the other then skips it.
		if (AppPrefs.getBoolean(this, "first_build_shortcut", true)) {
			createShortcut();
			AppPrefs.putBoolean2(this, "first_build_shortcut", false);
		}
	}

	public void createShortcut() {
		// Same broadcast as GuideActivity.createShortcut, but getClass() makes this shortcut open
		// QuickGuideActivity.
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
				QuickGuideActivity.this, R.drawable.icon);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				iconResource);
		shortcutintent.putExtra("duplicate", false);
		// 设置桌面快捷方式的Activity
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(QuickGuideActivity.this, getClass());
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcutintent);
	}
}
