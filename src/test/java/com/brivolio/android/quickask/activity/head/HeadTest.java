/*
 * Robolectric tests of the home tab and the hot-point screens it opens, against the in-process
 * server. Before each test the app-wide caches of cells are emptied, and the test waits for the
 * device user the app registers. Each test then reads or seeds that user's profile, where games
 * and themes are comma-joined id strings. Most tests either build the main activity and use the
 * home HeadActivity inside it, or build one screen from the extras its caller passes. The results
 * are checked in the live profile, the visible views and the latest toast.
 */
package com.brivolio.android.quickask.activity.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;


/** The home tab: subscribed games with their hot points, the game drawer, the row actions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeadTest {
	@Rule
	public ServerRule server = new ServerRule();
	/**
	 * The device user's key stored in prefs under "user"; profile() uses it to find the user's
	 * record in the store.
	 */
	String user;

	/** A fresh install with its own device token, so its subscriptions start empty. */
	@Before
	public void freshInstall() throws Exception {
		MyApplication.themeViews.clear(); // the app-wide caches of hot point cells start empty, as in a new process
		MyApplication.hotThemeViews.clear();
		Application app = RuntimeEnvironment.getApplication();
		// Registration is asynchronous, and every profile read below depends on the key it stores.
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(app, "user", "").isEmpty()));
		user = AppPrefs.getString(app, "user", "");
	}

	/**
	 * Returns the live profile map, so a put here changes the data the server sends back.
	 */
	Map<String, Object> profile() {
		return ServerRule.store().profile(user);
	}

	/**
	 * Right after setup the main activity's current tab is the home HeadActivity.
	 */
	static HeadActivity home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (HeadActivity) main.getCurrentActivity();
	}

	/**
	 * Returns -1 for an unknown name, which would make the drawer click hit no game.
	 */
	static int indexOf(HeadActivity home, String name) {
		for (int i = 0; i < home.games.size(); i++)
			if (name.equals(home.games.get(i).name))
				return i;
		return -1;
	}

	@Test
	public void pickingAGameInTheDrawerSubscribesItAndShowsItsHotPoints() throws Exception {
		HeadActivity home = home();
		// With no subscriptions yet, the empty layout shows.
		assertTrue(ServerRule.await(() -> home.emptyLayout.getVisibility() == View.VISIBLE));

		// The hot tab item opens the drawer and loads all six games into home.games.
		home.findViewById(R.id.hotTabItem).performClick();
		assertTrue(ServerRule.await(() -> home.games.size() == 6));
		ListView drawerList = (ListView) home.findViewById(R.id.tabRecommListView);
		// The game is found by name, so the drawer's order is not assumed.
		drawerList.performItemClick(null, indexOf(home, "英雄联盟"), 0);
		assertTrue(ServerRule.await(() -> home.hasLoadedTags)); // subscribed, under the limit
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // then the home list reloads
		assertTrue(ServerRule.await(() -> home.gameList.size() == 1));
		// Game 1 is now the only subscribed game.
		assertEquals("1", profile().get("games"));
		assertEquals(View.VISIBLE, home.titleView.getVisibility()); // "游戏已添加", for 2 s

		ListView rows = (ListView) home.findViewById(R.id.tabhotListView);
		// The row is bound directly from the adapter to read its title.
		View row = home.themeAdapter.getView(0, null, rows);
		assertEquals("英雄联盟", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// recommended hot points of 英雄联盟: 上单出装 (hot), 打野路线 (recommended)
		assertEquals(2, home.gameList.get(0).getRecommThemes().size());
	}

	@Test
	public void theLimitAnswerKeepsTheHintOffAndSaysSo() {
		HeadActivity home = home();
		// Setting the flag first makes the assertion below prove the callback cleared it.
		home.hasLoadedTags = true;
		// error_code 202 is the answer this callback handles as the limit case.
		new HeadAddLimitCallback(home).onSuccess(new ResponseInfo<String>("{\"error_code\":\"202\"}"));
		assertFalse(home.hasLoadedTags);
		assertEquals("已达到添加上限,请删除后再添加", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowActionsDeleteAHotPointAndTheGame() throws Exception {
		// The profile is seeded with game 1 and themes 1 and 2 before the home screen loads.
		profile().put("games", "1");
		profile().put("themes", "1,2");
		HeadActivity home = home();
		assertTrue(ServerRule.await(() -> home.gameList.size() == 1));
		ListView rows = (ListView) home.findViewById(R.id.tabhotListView);
		View row = home.themeAdapter.getView(0, null, rows);
		row.findViewById(R.id.moreLayout).performClick(); // edit the added hot points
		// The row is bound again with itself as convertView so it shows the edit mode just
		// entered.
		row = home.themeAdapter.getView(0, row, rows);
		GridView added = (GridView) row.findViewById(R.id.gridView2);
		// Tapping the first added cell marks theme 1 for removal.
		added.getAdapter().getView(0, null, added).findViewById(R.id.container).performClick();
		// Runs the UI work the tap posted before 完成 is pressed.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		row.findViewById(R.id.subtitleText).performClick(); // 完成
		// Theme 1 is gone and only theme 2 is left.
		assertTrue(ServerRule.await(() -> "2".equals(profile().get("themes"))));

		// The footer asks for confirmation before removing the game.
		row.findViewById(R.id.footerLayout).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Removing the only game leaves an empty games string and brings back the empty layout.
		assertTrue(ServerRule.await(() -> "".equals(profile().get("games"))));
		assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());
	}

	@Test
	public void hotPointManagerAddsAndSearches() throws Exception {
		profile().put("games", "1");
		HeadActivity home = home();
		assertTrue(ServerRule.await(() -> home.gameList.size() == 1));
		View row = home.themeAdapter.getView(0, null, (ListView) home.findViewById(R.id.tabhotListView));
		// The question area opens the hot-point manager for this row's game.
		row.findViewById(R.id.questionLayout).performClick();
		Intent intent = shadowOf((Activity) home).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("game_id"));

		HeadAddHotManagerActivity manager = Robolectric.buildActivity(HeadAddHotManagerActivity.class, intent).setup().get();
		// Game 1 has three themes in the store.
		assertTrue(ServerRule.await(() -> manager.themes.size() == 3));
		assertEquals("英雄联盟主题", manager.titleText.getText().toString());
		View first = manager.themeAdapter.getView(0, null, null);
		first.findViewById(R.id.action).performClick(); // 添加 上单出装
		assertTrue(ServerRule.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
		// Adding the first theme leaves it as the only theme in the profile.
		assertEquals("1", profile().get("themes"));

		manager.findViewById(R.id.searchEntry).performClick();
		manager.searchInput.setText("打野");
		// The search runs on the IME search action, not on typing.
		manager.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(ServerRule.await(() -> manager.searchResults.size() == 1));
		assertEquals("打野路线", manager.searchResults.get(0).name);
	}

	@Test
	public void addedHotPointsListsAndCancelsThem() throws Exception {
		// Seeds theme 1 as already added, so the added list has one row.
		profile().put("themes", "1");
		Intent intent = new Intent().putExtra("game_id", "1").putExtra("gamename", "英雄联盟");
		HeadAddHotedActivity added = Robolectric.buildActivity(HeadAddHotedActivity.class, intent).setup().get();
		assertTrue(ServerRule.await(() -> added.themes.size() == 1));
		added.adapter.getView(0, null, null).findViewById(R.id.action).performClick(); // 取消
		assertTrue(ServerRule.await(() -> "".equals(profile().get("themes"))));
	}

	/**
	 * Intent for theme 1 of game 1. The updated value feeds updatenumber; null means no tip is
	 * shown.
	 */
	static Intent theme(String updated) {
		return new Intent().putExtra("id", "1").putExtra("flag", "1").putExtra("name", "上单出装")
				.putExtra("gameName", "英雄联盟").putExtra("game_id", "1").putExtra("isCannAdd", "true")
				.putExtra("updatenumber", updated);
	}

	@Test
	public void themeQuestionsAddTheThemeToMyGame() throws Exception {
		HeadHotListActivity list = Robolectric.buildActivity(HeadHotListActivity.class, theme(null)).setup().get();
		assertTrue(ServerRule.await(() -> list.items.size() == 2));
		// The add bar reacts to an ACTION_UP touch event, not to a click, so one is dispatched by
		// hand.
		list.addBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Once the add succeeds the bar hides.
		assertTrue(ServerRule.await(() -> list.addBar.getVisibility() == View.GONE));
		assertEquals("1", profile().get("themes"));
	}

	@Test
	public void hotThemeQuestionsShowTheUpdatedTipAndOpenAQuestion() throws Exception {
		// An updatenumber of 3 gives the tip at once, before any data loads.
		HeadHotQuestionActivity list = Robolectric.buildActivity(HeadHotQuestionActivity.class, theme("3")).setup().get();
		assertEquals("3篇文章更新了", list.tipView.getText().toString());
		assertTrue(ServerRule.await(() -> list.items.size() == 2));
		View row = list.adapter.getView(1, null, null);
		// Position 2 is items index 1, because of the header row.
		list.listView.getRefreshableView().performItemClick(row, 2, 0);
		Intent detail = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the qid of the tapped item.
		assertEquals(list.items.get(1).qid, detail.getStringExtra("id"));
	}

	/**
	 * Intent for game 1 with themes 1 and 2. The count extra is the number of updates the tip is
	 * based on.
	 */
	static Intent game(String count) {
		return new Intent().putExtra("game_id", "1").putExtra("theme_ids", "1,2").putExtra("flag", "1")
				.putExtra("count", count).putExtra("gamename", "英雄联盟");
	}

	@Test
	public void gameQuestionsListTheGamesThemesAndOpenNews() throws Exception {
		// An empty theme_ids lists the whole game's questions rather than those of chosen themes.
		Intent intent = game("3").putExtra("theme_ids", "").putExtra("game_id", "1");
		HeadGameQuestionActivity list = Robolectric.buildActivity(HeadGameQuestionActivity.class, intent).setup().get();
		assertTrue(ServerRule.await(() -> list.questions.size() == 4)); // three questions and one news item
		int news = 0;
		// Finds the news item by its data_type of "2".
		while (!"2".equals(list.questions.get(news).data_type))
			news++;
		// Position news + 1 because of the header row.
		list.listView.getRefreshableView().performItemClick(list.adapter.getView(news, null, null), news + 1, 0);
		Intent opened = shadowOf((Activity) list).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
		// 7 is the id of the news item in the store.
		assertEquals("7", opened.getStringExtra("id"));
	}

	@Test
	public void theUpdatedTipShowsOnlyWhatCameSinceTheLastVisit() {
		HeadGameQuestionActivity first = Robolectric.buildActivity(HeadGameQuestionActivity.class, game("3")).setup().get();
		assertEquals("3篇文章更新了", first.tipView.getText().toString());
		// The same count of 3 again means nothing new since the last visit, so the tip is hidden.
		HeadGameQuestionActivity again = Robolectric.buildActivity(HeadGameQuestionActivity.class, game("3")).setup().get();
		assertEquals(View.GONE, again.tipView.getVisibility());
		// A count of 5 after the 3 already seen shows the difference, 5 - 3 = 2.
		HeadGameQuestionActivity later = Robolectric.buildActivity(HeadGameQuestionActivity.class, game("5")).setup().get();
		assertEquals("2篇文章更新了", later.tipView.getText().toString());
	}

	@Test
	public void aShortLaterPageEndsPaging() throws Exception {
		HeadGameQuestionActivity list = Robolectric.buildActivity(HeadGameQuestionActivity.class, game("3")).setup().get();
		assertTrue(ServerRule.await(() -> list.questions.size() == 3));
		// The listener is built and called directly to ask for the next page.
		new HeadGameQuestionRefreshListener(list).onRefresh(list.listView);
		// When the later page comes back short, the list switches to pull-down only, which ends
		// paging.
		assertTrue(ServerRule.await(() -> list.listView.getMode() == PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// The short page adds no rows, so the first three remain.
		assertEquals(3, list.questions.size());
	}
}
