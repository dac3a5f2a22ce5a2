/*
 * Robolectric tests of the discover screens, run against the in-process server that ServerRule
 * provides. The rank test adds an expert with three answers: two are stamped now and one is on an
 * older day. It opens the rank screen from the main activity's fourth tab, checks the counts on
 * the day board and the total board, and then switches back to check that the day board comes from
 * its cache while the week list stays empty. The prize test sends a texted code, moves the main
 * looper through the 60 s countdown, and then submits the code the server kept. Both tests undo
 * their changes to the shared store in finally blocks, so later tests see the starting data.
 */
package com.brivolio.android.quickask.activity.find2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.find.RankList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** The discover tab's rank by period and prize claim. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Find2Test {
	/**
	 * Every test gets a new ServerRule, but the tests read and change records through the static
	 * store(), so each test removes or restores whatever it touched.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void freshInstall() {
		// Clearing this static makes AppPrefs open the preferences of this test's application
		// again, instead of reusing those held from an earlier test.
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
	}

	/**
	 * Returns the first rank whose nickname matches, or null when none does. A missing expert then
	 * fails the test with a NullPointerException on .num rather than with an assertion.
	 */
	static RankList.Rank row(List<RankList.Rank> ranks, String nickname) {
		for (RankList.Rank r : ranks)
			if (r.nickname.equals(nickname))
				return r;
		return null;
	}

	/** The tabs ask for the periods d, w and m: today's answers count on the day board, all answers on the total board. */
	@Test
	public void rankTabsShowTheExpertsOfTheirPeriod() throws Exception {
		// The expert's id is given by the store and read back with Store.s, so the answers below
		// point at this expert.
		Map<String, Object> expert = ServerRule.store().add("experts", Store.rec("nick_name", "榜单新星", "img", ""));
		List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();
		// Two answers are dated now and one is on a fixed past day, so the day board should count
		// 2 and the total board 3.
		for (String time : new String[] { Store.now(), Store.now(), "2024-01-01 08:00:00" })
			added.add(ServerRule.store().add("answers", Store.rec("qid", "6", "mid", Store.s(expert, "id"), "answer", "快攻卡组",
					"time", time)));
		// The finally block takes the added records out again even when an assertion fails.
		try {
			// the discover tab's 排行 opens it
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Tab index 3 is the discover tab, which holds the find_item_ranking entry.
			main.tabHost.setCurrentTab(3);
			main.getCurrentActivity().findViewById(R.id.find_item_ranking).performClick();
			// The click only records the intent on the shadow, so the rank activity is built from
			// that intent to receive the same extras.
			Intent open = shadowOf((Activity) main).getNextStartedActivity();
			assertEquals(FindRankActivity.class.getName(), open.getComponent().getClassName());
			FindRankActivity rank = Robolectric.buildActivity(FindRankActivity.class, open).setup().get();
			// The board loads asynchronously; await keeps polling until the day list fills or
			// returns false when it gives up.
			assertTrue(ServerRule.await(() -> !rank.dayRanks.isEmpty()));
			assertEquals("2", row(rank.shownRanks, "榜单新星").num);

			rank.totalTab.performClick();
			assertTrue(ServerRule.await(() -> !rank.totalRanks.isEmpty()));
			// 3 counts both of today's answers plus the one on the old day.
			assertEquals("3", row(rank.shownRanks, "榜单新星").num);

			rank.dayTab.performClick(); // from the day cache
			assertEquals("2", row(rank.shownRanks, "榜单新星").num);
			// The week tab was never selected, so its list was never filled.
			assertEquals(0, rank.weekRanks.size());
		} finally {
			// removeAll matches by equality, so it takes out exactly the three answer maps added
			// above.
			ServerRule.store().all("answers").removeAll(added);
			ServerRule.store().all("experts").remove(expert);
		}
	}

	/** The code can be sent again once the 60 s countdown ends; the code then claims the prize. */
	@Test
	public void prizeIsClaimedWithTheTextedCode() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Signs in as user 1, whose experience the claim charges.
		AppPrefs.putString(app, "user_id", "1");
		Map<String, Object> user = ServerRule.store().get("users", "id", "1");
		// The original exp is kept so the finally block can put it back after the claim lowers it.
		Object exp = user.get("exp");
		try {
			FindPrizeActivity prize = Robolectric.buildActivity(FindPrizeActivity.class,
					new Intent(app, FindPrizeActivity.class).putExtra("id", "1")).setup().get();
			prize.telEdit.setText("13800000000");
			prize.sendCodeButton.performClick();
			// A countdownSeconds of -1 means no countdown is running; it changes once the send
			// request has been answered.
			assertTrue(ServerRule.await(() -> prize.countdownSeconds != -1));
			// the first tick may come a millisecond into the minute
			assertTrue(prize.sendCodeButton.getText().toString().matches("(60|59)秒后可重发"));
			// The number is kept in prefs while the countdown runs, and it is cleared when the
			// countdown ends.
			assertEquals("13800000000", AppPrefs.getString(app, "find_prize_tel", ""));
			// The main looper is paused in Robolectric, so this moves its clock 30 s and runs the
			// ticks that fall due: 60 becomes 30, or 29 if the first tick came slightly late.
			ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
			assertTrue(prize.sendCodeButton.getText().toString().matches("(30|29)秒后可重发"));
			// Another 31 s makes 61 s in all, which is past the end of the 60 s countdown.
			ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
			assertEquals("获取验证码", prize.sendCodeButton.getText().toString());
			assertEquals(-1, prize.countdownSeconds);
			assertEquals("", AppPrefs.getString(app, "find_prize_tel", ""));

			// The server keeps each sent code in its "codes" object under the phone number, so
			// this reads the code a user would have received by text.
			prize.codeEdit.setText(Store.s(ServerRule.store().obj("codes"), "13800000000"));
			prize.findViewById(R.id.prize_submit).performClick();
			// The result dialog only appears after the submit response arrives.
			assertTrue(ServerRule.await(() -> ShadowDialog.getLatestDialog() != null));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("游戏周边T恤", ((TextView) dialog.findViewById(R.id.prize_name)).getText().toString());
			String serial = ((TextView) dialog.findViewById(R.id.prize_serial)).getText().toString();
			// The serial shown in the dialog must belong to an exchange record the server created.
			assertTrue(ServerRule.store().get("exchanges", "serial_number", serial) != null);
			// The "" + exp step parses exp whether the store holds it as a number or as a string.
			// For example, 500 before the claim must become 400 after it.
			assertEquals(Integer.parseInt("" + exp) - 100, Integer.parseInt(Store.s(user, "exp"))); // the gift's price
			dialog.findViewById(R.id.prize_close).performClick();
			assertTrue(!dialog.isShowing());
		} finally {
			user.put("exp", exp);
			// This removes every exchange of user 1, not only the one made in this test.
			ServerRule.store().all("exchanges").removeAll(ServerRule.store().where("exchanges", "user_id", "1"));
		}
	}
}
