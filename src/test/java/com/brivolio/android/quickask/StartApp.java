/*
 * Walks the app from the launcher intent to MainActivity and prints the texts on its first screen
 * and on any dialog that is showing. Each loop step idles the main looper for 2 s so delayed
 * starts fire, then takes the next started activity and builds it. On the quick guide, which
 * starts nothing by itself, it jumps to the last page and taps the enter button. Afterwards it
 * lets the looper run for about 3 s of real time so server responses can fill the screen.
 */
package com.brivolio.android.quickask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.activity.GuideActivity;
import com.brivolio.android.quickask.activity.guide.QuickGuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The README's start command (no test: its name does not end in Test, so "mvn test" leaves it out):
 * starts the server stand-in, then the app from the launcher (MyApplication and the splash) through the
 * splash's delay (and, on this first start, the guide pages, whose last page's button is tapped as a user
 * would) to MainActivity, and prints the texts its first screen shows.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(org.robolectric.RuntimeEnvironment.getApplication(), GuideActivity.class);
		Activity screen = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		while (!(screen instanceof MainActivity)) {
			System.out.println("== " + screen.getClass().getSimpleName());
			ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
			// getNextStartedActivity consumes the intent, so each start is taken once.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null && screen instanceof QuickGuideActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_pager);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1); // swiped to the last page, which shows the button
				View enter = screen.findViewById(R.id.enter_button);
				if (!enter.isShown())
					throw new IllegalStateException("the guide's last page shows no enter button");
				enter.performClick();
				next = shadowOf(screen).getNextStartedActivity();
			}
			// A screen that starts nothing ends the walk with an exception instead of looping
			// forever.
			if (next == null)
				throw new IllegalStateException(screen.getClass().getSimpleName() + " started nothing");
			// The class is loaded by name from the intent, so any activity in the chain can be
			// built.
			screen = (Activity) Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// the first screen's data comes from the server stand-in
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			// Advances the looper clock by 100 ms and also sleeps 100 ms, giving background HTTP
			// threads real time to answer.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView());
			}
		}
	}

	static void print(View view) {
		// A hidden view is skipped together with its whole subtree. Only non-empty TextViews are
		// printed, in tree order.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
