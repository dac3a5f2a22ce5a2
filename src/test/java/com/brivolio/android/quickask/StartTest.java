/*
 * Robolectric tests of the app's start, each run inside ServerRule. One follows the path from the
 * splash activity into MainActivity, and others build MainActivity directly with main() and
 * inspect its tabs, badge, version dialog, recommendation dialog and NoticeService. Results that
 * arrive off the main thread are checked with ServerRule.await and a condition. AppPrefs' static
 * prefs are cleared before every test, so preferences written in one test do not reach the next.
 * Callbacks such as UserInfoCallback and VersionCheckCallback are also called directly to reach
 * cases the server would not produce.
 */
package com.brivolio.android.quickask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.quickask.activity.GuideActivity;
import com.brivolio.android.quickask.common.UpdateService;
import com.brivolio.android.quickask.service.NoticeService;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: splash to MainActivity, its tabs and badge, the version check, the recommendation, the notice. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
	/**
	 * JUnit applies this rule around each test method.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/** A fresh install: AppPrefs keeps the prefs of the last test in a static (the app starts after this, lazily). */
	@Before
	public void freshInstall() {
		// Without this, a key such as "first_build_shortcut" written by one test would still be
		// set in the next.
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
	}

	/**
	 * setup() runs the activity through create, start and resume, so its network calls begin at
	 * this point.
	 */
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Reads the label view of tab i. Index 2 is the tab labelled "提问".
	 */
	static TextView tabText(MainActivity main, int i) {
		return (TextView) main.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tab_tv_image);
	}

	@Test
	public void launcherOpensMainActivityWithFiveTabs() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AppPrefs.putBoolean(app, "first_build_shortcut", false); // not the first start
		GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Two seconds of main-looper time are advanced so the splash's posted work has run before
		// the started activity is read. Without this, getNextStartedActivity would return null.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// MainActivity is built from the splash's own intent, so it receives whatever extras the
		// splash put in it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(5, main.tabHost.getTabWidget().getTabCount());
		assertEquals("提问", tabText(main, 2).getText().toString());
		assertEquals("com.brivolio.android.quickask.activity.head.HeadActivity",
				main.getCurrentActivity().getClass().getName());
		// the device's user token comes from the server stand-in
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(app, "user", "").isEmpty()));
	}

	@Test
	public void userTokenIsAskedAgainTwoSecondsAfterAFailureWithoutBlocking() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Wall-clock time is measured, so onFailure must return in under a second and the retry
		// cannot block the calling thread.
		long start = System.currentTimeMillis();
		new UserInfoCallback(app).onFailure(null, null);
		assertTrue(System.currentTimeMillis() - start < 1000);
		// The count stays 0 until two seconds of looper time pass, then reaches 1. The retry is
		// therefore posted with a delay, not run at once.
		assertEquals(0, app.retryCount);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, app.retryCount);
	}

	@Test
	public void tabSwitchMarksTheTabAndOpeningMyHidesTheBadge() {
		MainActivity main = main();
		// Idling the looper after the broadcast lets the receiver run before the badge is checked.
		main.sendBroadcast(new Intent("android.CHAT_RECEIVER"));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, main.badgeView.getVisibility());

		main.tabHost.setCurrentTab(3);
		// The selected tab's label takes colorAccent and the others keep tab_text.
		assertEquals(main.getResources().getColor(R.color.colorAccent), tabText(main, 3).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.tab_text), tabText(main, 0).getCurrentTextColor());
		main.tabHost.setCurrentTab(4); // no new message
		assertEquals(View.GONE, main.badgeView.getVisibility());
	}

	@Test
	public void versionCheckOffersTheUpdateWhenTheServerHasANewerVersion() throws Exception {
		MainActivity main = main(); // the app is 1.0, the server's is 1.1
		// The dialog appears only after the version reply arrives, so the test waits for it.
		assertTrue(ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 开始升级
		ShadowLooper.idleMainLooper();
		// The loop steps past other started services, such as NoticeService, which MainActivity
		// starts by itself, until it reaches UpdateService.
		Intent service = shadowOf((Activity) main).getNextStartedService();
		while (service != null && !service.getComponent().getClassName().equals(UpdateService.class.getName()))
			service = shadowOf((Activity) main).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void versionCheckOffersNothingForTheSameVersion() {
		MainActivity main = main();
		// Clearing the dialog left from the startup check means a null below can only come from
		// this call.
		ShadowAlertDialog.reset();
		// Result "1.0" equals the app's 1.0, so no update is offered.
		new VersionCheckCallback(main).onSuccess(new ResponseInfo<String>("{\"error_code\":\"0\",\"result\":\"1.0\"}"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void versionCheckReadsEveryPartOfTheVersion() {
		MainActivity main = main();
		ShadowAlertDialog.reset();
		// With "1.0.1", only the third part is higher than 1.0. A comparison that stopped at two
		// parts would show nothing here.
		new VersionCheckCallback(main).onSuccess(new ResponseInfo<String>("{\"error_code\":\"0\",\"result\":\"1.0.1\"}"));
		assertEquals("版本升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void recommendationDialogOpensItsQuestion() throws Exception {
		MainActivity main = main();
		assertTrue(ServerRule.await(() -> main.recommendDialog != null && main.recommendDialog.isShowing()));
		TextView content = (TextView) main.recommendDialog.findViewById(R.id.recommend_content);
		assertEquals("上单新手该先出什么装备? 大神阿杰来解答", content.getText().toString());
		// Showing the recommendation stores its push id 2 under "pushid". The default of 1 would
		// show that nothing was stored.
		assertEquals(2, AppPrefs.getInt(main, "pushid", 1));

		content.performClick();
		assertTrue(ServerRule.await(() -> shadowOf((Activity) main).peekNextStartedActivity() != null));
		Intent question = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals("com.brivolio.android.quickask.activity.head.QuestionDetailActivity",
				question.getComponent().getClassName());
		// The question screen receives the recommendation's id "2" and MainActivity's dateKey as
		// its time.
		assertEquals("2", question.getStringExtra("id"));
		assertEquals(main.dateKey, question.getStringExtra("time"));
	}

	@Test
	public void noticeServiceShowsTheServersNotice() throws Exception {
		MainActivity main = main();
		Intent started = shadowOf((Activity) main).getNextStartedService();
		assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
		// startCommand is given flags 0 and start id 1.
		Robolectric.buildService(NoticeService.class, started).create().startCommand(0, 1);
		// Ten minutes of looper time let any delayed work the service posted run before the
		// notifications are read.
		ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(ServerRule.await(() -> shadowOf(nm).size() == 1));
		Notification notice = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("快问通知", notice.tickerText.toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
