/*
 * Robolectric tests that build the main activity against the test server from ServerRule, switch
 * to its second tab and drive the expert tab through its game drawer. openTab is called first in
 * every test: it waits until the game list has loaded and the record hint is gone, so no test
 * touches an empty list. indexOf finds a game's row by name, so tests do not depend on positions
 * that the pinyin sort decides. One test checks that choosing a game reloads the experts and
 * stores the game id, and that the drawer's first row hands off to the question tab. The other
 * checks the pinyin headers, the letter bar's jump and the category filter.
 */
package com.brivolio.android.quickask.activity.biggod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import answerserver.Store;

/** The experts tab: the experts of the chosen game, the game drawer with its pinyin groups. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BigGodTest {
	/**
	 * Tests seed and read the server's records through ServerRule.store().
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Tab index 1 must host BigGodActivity for the cast to hold. Wrapping await in assertTrue
	 * fails the test if loading never finishes, instead of letting it continue against empty
	 * views.
	 */
	static BigGodActivity openTab(MainActivity main) throws InterruptedException {
		main.tabHost.setCurrentTab(1);
		BigGodActivity tab = (BigGodActivity) main.getCurrentActivity();
		assertTrue(ServerRule.await(() -> tab.gameList.size() > 0 && tab.recordHintView.getVisibility() == View.GONE));
		return tab;
	}

	/**
	 * This is a linear search on the exact name and returns -1 when no game matches. Callers pass
	 * only names that the seed data holds, because -1 would go straight into performItemClick as a
	 * position.
	 */
	static int indexOf(BigGodActivity tab, String name) {
		for (int i = 0; i < tab.gameList.size(); i++)
			if (name.equals(tab.gameList.get(i).name))
				return i;
		return -1;
	}

	@Test
	public void choosingAGameShowsItsShownExperts() throws Exception {
		// an expert of game 3 that the server marks hidden
		ServerRule.store().add("experts", Store.rec("nick_name", "隐身大神", "games", "3", "is_display", "0",
				"private_chat_status", "1", "manito_level", "1"));
		// The expert seeded above, for game 3, is marked is_display 0, so the single expert left
		// after choosing that game shows hidden experts are left out.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BigGodActivity tab = openTab(main);
		assertEquals(3, tab.bigGodList.size());

		// Opening the drawer and clicking a row retitles the screen at once, but the expert list
		// fills only when the server answers, hence the await that follows.
		tab.gameNameView.performClick();
		tab.gameListView.performItemClick(null, indexOf(tab, "我的世界"), 0);
		assertEquals("欢迎我的世界大神", tab.titleView.getText().toString());
		assertTrue(ServerRule.await(() -> tab.bigGodList.size() == 1));
		ListView list = tab.bigGodListView;
		// A ListView creates no child rows until it is measured and laid out, so getChildAt(0)
		// would return null without these two calls.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		assertEquals("小雪", ((TextView) list.getChildAt(0).findViewById(R.id.nick_name)).getText().toString());
		// The chosen game's id is kept in AppPrefs under gameId, so screens opened later can read
		// it.
		assertEquals("3", AppPrefs.getString(tab, "gameId", ""));

		// the first row: no game to ask about here, on to the question tab
		tab.gameListView.performItemClick(null, 0, 0);
		// Runs the work posted to the main looper, so a tab switch queued by the click has taken
		// place before the tab index is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(2, main.tabHost.getCurrentTab());
		assertEquals("BigGod", AppPrefs.getString(tab, "from", ""));
	}

	@Test
	public void theDrawerGroupsGamesByPinyinAndTheLetterBarJumps() throws Exception {
		BigGodActivity tab = openTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		// sorted by pinyin after the first row: 炉石传说 (lu), 守望先锋 (shou), 王者荣耀 (wang), 我的世界 (wo), 英雄联盟 (ying), 阴阳师 (yin)
		assertEquals("未找到提问的游戏?", tab.gameList.get(0).name);
		assertTrue(indexOf(tab, "王者荣耀") < indexOf(tab, "我的世界"));
		ListView games = tab.gameListView;
		games.measure(0, 0);
		// The 2000-pixel height makes every game row a child starting from the first row, so
		// getChildAt can take adapter positions directly.
		games.layout(0, 0, 480, 2000);
		int wang = indexOf(tab, "王者荣耀"), wo = indexOf(tab, "我的世界");
		// The header shows only on the first game of a letter group: the first W game shows W, and
		// the next game in that group hides it.
		TextView header = (TextView) games.getChildAt(wang).findViewById(R.id.game_pinyin_header);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals("W", header.getText().toString());
		assertEquals(View.GONE, games.getChildAt(wo).findViewById(R.id.game_pinyin_header).getVisibility());

		// a touch on "W", the 23rd of the letter bar's 27 letters
		View letters = tab.findViewById(R.id.biggod_letters);
		// With the bar 270 pixels tall, 27 letters get 10 pixels each, so y 225 falls in the band
		// from 220 to 229, the 23rd.
		letters.layout(0, 0, 24, 270);
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 225, 0));
		assertEquals(wang, games.getSelectedItemPosition());

		// the category "手机游戏" (top class 4) holds 炉石传说 only, and the list shows it
		((GridView) tab.findViewById(R.id.biggod_theme_grid)).performItemClick(null, 2, 2);
		assertEquals(2, tab.gameList.size());
		// The layout is run again because the old children still show the unfiltered rows.
		games.measure(0, 0);
		games.layout(0, 0, 480, 2000);
		assertEquals("炉石传说", ((TextView) games.getChildAt(1).findViewById(R.id.game_name)).getText().toString());
	}
}
