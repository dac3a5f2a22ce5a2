/*
 * Robolectric tests of the first-run flow, each test starting after the AppPrefs static is
 * cleared. launch drives the splash activity through its delay and returns the intent it starts.
 * The tests build each next activity by hand from the previous activity's intent. The first test
 * pages the guide to its enter button and checks the stored first-install flag. The second picks a
 * game and two themes, checks the server-side profile, then searches MainActivity's view tree with
 * shows for the picked names.
 */
package com.brivolio.android.quickask.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** The first-run guide: the guide pages once, the game and interest picks (to the server and the home tab). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuideTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** A fresh install: AppPrefs keeps the prefs of the last test in a static (the app starts after this, lazily). */
	@Before
	public void freshInstall() {
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
	}

	/** Starts the launcher and returns what it opens after the splash's 2 s. */
	static Intent launch() {
		// The name is fully qualified because the simple name GuideActivity in this package means
		// the game picker used in the second test.
		Activity splash = Robolectric.buildActivity(com.brivolio.android.quickask.activity.GuideActivity.class).setup().get();
		// The clock must move past the splash's delay, or nothing has been started yet and the
		// next line returns null.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
		// same activity would not see it again.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuidePagesOnceThenGoesStraightToMain() {
		Intent first = launch();
		assertEquals(QuickGuideActivity.class.getName(), first.getComponent().getClassName());
		QuickGuideActivity guide = Robolectric.buildActivity(QuickGuideActivity.class, first).setup().get();
		// Built from the launcher's intent, the guide hides its splash view, unlike the
		// intent-less build at the end of this test.
		assertEquals(View.GONE, guide.findViewById(R.id.splash).getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		// The enter button stays hidden until the pager reaches index 3, the fourth page.
		assertEquals(View.INVISIBLE, guide.enterButton.getVisibility());
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, guide.enterButton.getVisibility());
		guide.enterButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The default passed is true, so a flag that was never written fails this assertion.
		assertFalse(AppPrefs.getBoolean(guide, "is_first_install", true));

		// the next start: no guide
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
		// No intent is passed here, and the splash view shows.
		QuickGuideActivity again = Robolectric.buildActivity(QuickGuideActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.splash).getVisibility());
	}

	@Test
	public void pickedGameAndInterestsReachTheServerAndTheHomeTab() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The empty default makes a missing "user" key count as not yet set, so this waits until
		// the app has stored one.
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(app, "user", "").isEmpty()));
		// the game picker shows while "first_build_shortcut" is unset (the splash clears it, so it is started here)
		GuideActivity picker = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// This waits for the game list to fill before it uses the paging buttons.
		assertTrue(ServerRule.await(() -> picker.games.size() == 6));
		// a full page shows next; the page after it is empty, so paging stays on the last page
		picker.nextButton.performClick();
		assertTrue(ServerRule.await(() -> picker.nextButton.getVisibility() == View.INVISIBLE));
		assertEquals(1, picker.page);
		assertEquals(View.INVISIBLE, picker.prevButton.getVisibility());
		GridView games = (GridView) picker.findViewById(R.id.game_grid);
		// The row view comes straight from the adapter, and the click selects position 1, the
		// second game.
		games.performItemClick(games.getAdapter().getView(1, null, games), 1, 1);
		// Id and name are read before submitting, for the intent check here and for the home-tab
		// search at the end.
		String gameId = picker.games.get(1).game_id, gameName = picker.games.get(1).name;
		picker.findViewById(R.id.submit_button).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(gameId, next.getStringExtra("game_id"));

		GuideInterestActivity interests = Robolectric.buildActivity(GuideInterestActivity.class, next).setup().get();
		assertTrue(ServerRule.await(() -> interests.themes.size() >= 2));
		GridView themes = (GridView) interests.findViewById(R.id.theme_grid);
		// A null view is enough here: the position alone selects the theme.
		themes.performItemClick(null, 0, 0);
		themes.performItemClick(null, 1, 1);
		// Compared as a set, the check ignores the order in which the server stores the themes.
		HashSet<String> picked = new HashSet<String>(Arrays.asList(interests.themes.get(0).getId(), interests.themes.get(1).getId()));
		String themeName = interests.themes.get(0).getName();
		interests.findViewById(R.id.interest_submit_button).performClick();
		Intent home = shadowOf(interests).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		String user = AppPrefs.getString(app, "user", "");
		// The server keeps the themes as one comma-joined string. String.valueOf turns a missing
		// value into "null", which never equals the picked set, so the wait keeps polling.
		assertTrue(ServerRule.await(() -> new HashSet<String>(Arrays.asList(
				String.valueOf(ServerRule.store().profile(user).get("themes")).split(","))).equals(picked)));
		assertEquals(gameId, ServerRule.store().profile(user).get("games"));

		// the home tab shows the picked game and interest
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		// Both names must appear somewhere in the window, so the view tree is searched from the
		// decor view down.
		assertTrue(ServerRule.await(() -> shows(main.getWindow().getDecorView(), gameName)
				&& shows(main.getWindow().getDecorView(), themeName)));
	}

	/**
	 * Depth-first search that returns true at the first TextView whose text contains the string as
	 * a substring. For example, "英雄" matches a view showing "英雄联盟". A view that is neither a
	 * TextView nor a ViewGroup ends that branch with false.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}
}
