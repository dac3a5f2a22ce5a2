package com.brivolio.android.quickask.activity.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** The home tab (issue 7): subscribed games with their hot points, the game drawer, the row actions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeadTest {
	@Rule
	public ServerRule server = new ServerRule();
	String user;

	/** A fresh install with its own device token, so its subscriptions start empty. */
	@Before
	public void freshInstall() throws Exception {
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(app, "user", "").isEmpty()));
		user = AppPrefs.getString(app, "user", "");
	}

	Map<String, Object> profile() {
		return ServerRule.store().profile(user);
	}

	static HeadActivity home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (HeadActivity) main.getCurrentActivity();
	}

	static int indexOf(HeadActivity home, String name) {
		for (int i = 0; i < home.games.size(); i++)
			if (name.equals(home.games.get(i).name))
				return i;
		return -1;
	}

	@Test
	public void pickingAGameInTheDrawerSubscribesItAndShowsItsHotPoints() throws Exception {
		HeadActivity home = home();
		assertTrue(ServerRule.await(() -> home.emptyLayout.getVisibility() == View.VISIBLE));

		home.findViewById(R.id.hotTabItem).performClick();
		assertTrue(ServerRule.await(() -> home.games.size() == 6));
		ListView drawerList = (ListView) home.findViewById(R.id.tabRecommListView);
		drawerList.performItemClick(null, indexOf(home, "英雄联盟"), 0);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(ServerRule.await(() -> home.gameList.size() == 1));
		assertEquals("1", profile().get("games"));
		assertEquals(View.VISIBLE, home.titleView.getVisibility()); // "游戏已添加", for 2 s

		ListView rows = (ListView) home.findViewById(R.id.tabhotListView);
		View row = home.themeAdapter.getView(0, null, rows);
		assertEquals("英雄联盟", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// recommended hot points of 英雄联盟: 上单出装 (hot), 打野路线 (recommended)
		assertEquals(2, home.gameList.get(0).getRecommThemes().size());
	}
}
