/*
 * Robolectric tests of an expert's profile, run inside ServerRule. profile() opens
 * BgRecommendActivity for a mid and waits until both its details and its answers have loaded. From
 * there the tests follow the profile's buttons into the fans, medal, answer list and answer detail
 * screens. Follow state is checked in the server store as well as on screen. Answer paging is
 * driven by calling QuestionRefreshListener directly.
 */
package com.brivolio.android.quickask.activity.biggod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.adatper.list.MedalAdapter;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import answerserver.Store;

/** An expert's profile: details, follow, fans, level and medals, the answers paged, an answer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BgRecommendTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Builds the activity with the intent and runs it through create, start and resume.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Lays the list out at 480×4000 so its row views exist. Position i is child i while all rows
	 * fit.
	 */
	static View row(ListView list, int i) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(i);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * A visible answersMask is taken as the sign that the answers have loaded.
	 */
	static BgRecommendActivity profile(String mid) throws InterruptedException {
		BgRecommendActivity p = open(BgRecommendActivity.class, new Intent().putExtra("mid", mid));
		assertTrue(ServerRule.await(() -> p.bigGodDetails != null && p.answersMask.getVisibility() == View.VISIBLE));
		return p;
	}

	@Test
	public void theProfileShowsTheExpertAndFollowsOnceLoggedIn() throws Exception {
		BgRecommendActivity p = profile("102");
		assertEquals("小雪", p.nicknameText.getText().toString());
		assertEquals("1", p.fansCountText.getText().toString());
		assertEquals("1", p.answerCountText.getText().toString());
		assertEquals(1, p.mAdapter.getCount());
		// a failed answers load takes the loading view away
		p.refreshNetworkState();
		new AnswersCallback(p).onFailure(null, null);
		assertFalse(p.loadingText.isShown());

		p.findViewById(R.id.bg_recommended_follow).performClick();
		// With no user_id stored, following opens the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

		AppPrefs.putString(p, "user_id", "1");
		// The user record is kept and read again after each tap, so the follow changes made by the
		// server show up in it.
		Map<String, Object> user = ServerRule.store().get("users", "id", "1");
		p.findViewById(R.id.bg_recommended_follow).performClick();
		assertTrue(ServerRule.await(() -> Store.ids(user.get("follows")).contains("102")));
		// levelText shows the follow state: "已关注" after the first tap, "加关注" after the second.
		assertTrue(ServerRule.await(() -> "已关注".equals(p.levelText.getText().toString())));
		p.findViewById(R.id.bg_recommended_follow).performClick();
		assertTrue(ServerRule.await(() -> "加关注".equals(p.levelText.getText().toString())));
		assertFalse(Store.ids(user.get("follows")).contains("102"));

		// an answer opens on the detail screen
		Thread.sleep(600); // a row takes no second tap within 500 ms
		// The tap on row 1 opens the answer detail screen with the intent that was just started.
		row(p.listViewAnswers, 1).findViewById(R.id.question_container).performClick();
		BgQuestionDetailActivity detail = open(BgQuestionDetailActivity.class, shadowOf(p).getNextStartedActivity());
		assertTrue(ServerRule.await(() -> detail.answerDetail != null));
		assertEquals("红石自动门怎么做?", text(detail.getWindow().getDecorView(), R.id.questiondetail_title));
		assertEquals("小雪回答", text(detail.getWindow().getDecorView(), R.id.answerlist_bg_nickname));
	}

	@Test
	public void fansAndMedalsOfTheExpert() throws Exception {
		BgRecommendActivity p = profile("101");
		p.findViewById(R.id.btn_fans).performClick();
		BgFansActivity fans = open(BgFansActivity.class, shadowOf(p).getNextStartedActivity());
		// Expert 101 has two fans.
		assertTrue(ServerRule.await(() -> fans.fansList.size() == 2));

		p.findViewById(R.id.btn_medal).performClick();
		BgLevelMedalRecommendActivity medals = open(BgLevelMedalRecommendActivity.class, shadowOf(p).getNextStartedActivity());
		assertTrue(ServerRule.await(() -> medals.recommendAdapter != null));
		// The medal list has three entries.
		assertEquals(3, medals.medalList.getAdapter().getCount());
		Thread.sleep(600); // the tabs take no second tap within 500 ms
		medals.findViewById(R.id.id_text_tab02).performClick();
		assertEquals(View.VISIBLE, medals.recommendList.getVisibility());
		// the expert holds medals 1 and 2
		assertEquals("已经获取", text(row(medals.recommendList, 0), R.id.medal_status));
		assertEquals("已经获取", text(row(medals.recommendList, 1), R.id.medal_status));
		assertEquals("未获取", text(row(medals.recommendList, 2), R.id.medal_status));
		// Medals are matched as whole entries: "12" does not count as holding "1".
		assertFalse(MedalAdapter.containsSubstring(new String[] {"12"}, "1")); // medal 12 is not medal 1
	}

	@Test
	public void theAnswersComeTwentyAPageAndAShortPageIsTheLast() throws Exception {
		// a new expert who has answered 35 questions
		Store st = ServerRule.store();
		// The id of the new expert is read from the record the store returns.
		String mid = (String) st.add("experts", Store.rec("nick_name", "多问", "games", "1", "is_display", "1")).get("id");
		for (int i = 0; i < 35; i++) {
			// Minutes run from 10 to 44, so the 35 questions have distinct times.
			Map<String, Object> q = st.add("questions", Store.rec("game_id", "1", "question", "问题" + i, "data_type", "0",
					"time", "2024-06-01 10:" + (10 + i) + ":00", "view_count", "0", "right_count", "0"));
			st.add("answers", Store.rec("qid", q.get("id"), "mid", mid, "answer", "回答" + i, "time", "2024-06-02 10:00:00"));
		}
		BigGod god = new BigGod();
		god.setMid(mid);
		god.setNick_name("多问");
		BgQuestionActivity answers = open(BgQuestionActivity.class, new Intent().putExtra("bgDetail", god));
		// The first page holds 20 answers.
		assertTrue(ServerRule.await(() -> answers.answers.size() == 20));
		// pulled up at the end of the list (the library hands the release to the list's refresh listener)
		new QuestionRefreshListener(answers).onRefresh(answers.listView);
		// 35 = 20 + 15. The second page of 15 is shorter than 20, so it is taken as the last.
		assertTrue(ServerRule.await(() -> answers.answers.size() == 35));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// After the last page, the list allows pull-down refresh only.
		assertEquals(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, answers.listView.getMode());
	}
}
