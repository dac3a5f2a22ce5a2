/*
 * Robolectric tests of the second home screen, the category subscribe page and one game's feed.
 * Before each test, the user id the app stores is read into user. profile() then reads that user's
 * record from the server store on every call, so it always shows the latest subscription. Each
 * test builds one activity, clicks its views or drives a callback by hand, waits with
 * ServerRule.await for the lists to load, and checks both the UI state and the profile's games
 * value.
 */
package com.brivolio.android.quickask.activity.head2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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

import java.util.Map;

/** The second home: hot and subscribed feeds, subscribing by category, one game's feed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Head2Test {
	@Rule
	public ServerRule server = new ServerRule();
	/**
	 * Set in freshInstall before each test. profile() depends on it.
	 */
	String user;

	/** A fresh install with its own device token, so its subscriptions start empty. */
	@Before
	public void freshInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The empty default makes this wait until the app has stored a user id.
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(app, "user", "").isEmpty()));
		user = AppPrefs.getString(app, "user", "");
	}

	/**
	 * The map is fetched anew on each call, so assertions made after a click see the server's
	 * current games value.
	 */
	Map<String, Object> profile() {
		return ServerRule.store().profile(user);
	}

	@Test
	public void hotFeedAndSubscribingFromTheGameGridFillsTheTakeFeed() throws Exception {
		HeadHotAndTakeActivity home = Robolectric.buildActivity(HeadHotAndTakeActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> home.hotQuestions.size() == 5 && home.gods.size() == 3));
		assertTrue(ServerRule.await(() -> home.games.size() == 6)); // nothing subscribed: the game grid
		assertFalse(home.isTakeMode);

		home.findViewById(R.id.take_tab_text).performClick();
		assertEquals(home.getResources().getColor(R.color.selected_tab_color),
				((android.widget.TextView) home.findViewById(R.id.take_tab_text)).getCurrentTextColor());
		// Linear search by name with no bound: if no game has this name, get throws instead of the
		// loop ending.
		int lol = 0;
		while (!"英雄联盟".equals(home.games.get(lol).name))
			lol++;
		// getView builds a fresh row for that position, and the click on its ask button subscribes
		// to that game.
		home.gameAdapter.getView(lol, null, home.gameList).findViewById(R.id.action_ask).performClick();
		assertTrue(ServerRule.await(() -> home.isTakeMode && home.takeQuestions.size() == 4));
		// The expected games value is "1", the id of the subscribed game.
		assertEquals("1", profile().get("games"));
	}

	@Test
	public void backFromTheSubscribePageRefillsTheHotList() throws Exception {
		HeadHotAndTakeActivity home = Robolectric.buildActivity(HeadHotAndTakeActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> home.hotQuestions.size() == 5));
		home.findViewById(R.id.subscribe_layout).performClick();
		// The intent the subscribe click started is handed back with result code 2, as though the
		// subscribe page had returned.
		shadowOf((Activity) home).receiveResult(shadowOf((Activity) home).getNextStartedActivity(), 2, null);
		// The hot list is expected to hold 5 items again after that result is handled.
		assertTrue(ServerRule.await(() -> home.hotQuestions.size() == 5));
	}

	@Test
	public void subscribePageFiltersByCategoryAndSubscribes() throws Exception {
		SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
		// Before a category is chosen, the list holds all six games.
		assertTrue(ServerRule.await(() -> page.subscribedGames.size() == 6));
		((android.widget.ListView) page.findViewById(R.id.listView_right)).performItemClick(null, 1, 1); // top class 1
		assertEquals(2, page.subscribedGames.size()); // 英雄联盟, 守望先锋
		// The subscribe button of the second row in the filtered list is clicked.
		View row = page.subscribedAdapter.getView(1, null, page.subscribedList);
		row.findViewById(R.id.add_to_list_button).performClick();
		assertTrue(ServerRule.await(() -> "1".equals(page.subscribedGames.get(1).is_add)));
		// The expected games value is "6", the id of the game just subscribed.
		assertEquals("6", profile().get("games"));
	}

	@Test
	public void gameFeedShowsTheGameAndToggledSubscriptionGoesBack() throws Exception {
		// The extras say game 3 with is_add "0", meaning not yet subscribed.
		Intent intent = new Intent().putExtra("id", "3").putExtra("is_add", "0");
		GameRecommendActivity feed = Robolectric.buildActivity(GameRecommendActivity.class, intent).setup().get();
		assertTrue(ServerRule.await(() -> feed.questions.size() == 2 && "我的世界".equals(feed.name)));
		feed.subscribeButton.performClick();
		assertTrue(ServerRule.await(() -> "1".equals(feed.isAdd)));
		assertEquals("3", profile().get("games"));
		// a refused unsubscribe gives the button back for another try
		RemoveSubscribeCallback refused = new RemoveSubscribeCallback(feed);
		refused.onStart();
		refused.onSuccess(new com.lidroid.xutils.http.ResponseInfo<String>("{\"error_code\":\"201\"}"));
		assertEquals(View.VISIBLE, feed.subscribeButton.getVisibility());
		assertEquals(View.GONE, feed.progressBar.getVisibility());
		feed.findViewById(R.id.back).performClick();
		// Back finishes with result code 4 and the current is_add, so the caller learns of the
		// subscription change.
		assertEquals(4, shadowOf((Activity) feed).getResultCode());
		assertEquals("1", shadowOf((Activity) feed).getResultIntent().getStringExtra("is_add"));
	}
}
