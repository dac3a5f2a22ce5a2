/*
 * Lists a user's questions in MyQuestionActivity and opens their details in
 * MyQuestionDetailActivity. It checks one answered question in full and confirms that every
 * question of users 1 and 2 opens. list() stores the user and waits for a non-empty list. open()
 * clicks a row and builds the detail activity from the intent the list started, because
 * Robolectric records started activities without launching them.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.bean.my.Question;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

/** My questions (player1) and the detail of an answered one; every question of player1 and player2 opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyQuestionActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Sets user_id before the activity is built, so the list loads for that user; each call gives
	 * a fresh list activity.
	 */
	static MyQuestionActivity list(String userId) throws InterruptedException {
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", userId);
		MyQuestionActivity list = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> list.questions.size() > 0));
		return list;
	}

	static MyQuestionDetailActivity open(MyQuestionActivity list, int row) {
		// Positions run one ahead of the questions list, so row + 1 opens data row row.
		list.listView.getRefreshableView().performItemClick(null, row + 1, 0);
		// Building from the started intent gives the detail exactly the extras the list passed,
		// such as the question id checked below.
		return Robolectric.buildActivity(MyQuestionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void listsMyQuestionsAndOpensTheAnswer() throws Exception {
		MyQuestionActivity list = list("1");
		// Waits past the first non-empty result until at least three questions have loaded, so the
		// search below sees them all.
		assertTrue(ServerRule.await(() -> list.questions.size() >= 3));
		int row = 0;
		while (!"1".equals(list.questions.get(row).id))
			row++;
		Question q = list.questions.get(row);
		assertEquals("盖伦出什么装备最肉?", q.question);
		MyQuestionDetailActivity detail = open(list, row);
		assertEquals("1", detail.questionId);
		// The answer loads after the detail activity starts, so its text in priceText is polled
		// for.
		assertTrue(ServerRule.await(() -> detail.priceText.getText().toString().startsWith("日炎斗篷")));
		assertEquals("阿杰的回答", detail.titleText.getText().toString());
	}

	@Test
	public void everyQuestionOfEitherPlayerOpens() throws Exception {
		// The outer loop covers both seeded users, and the inner loop opens each of their rows in
		// turn.
		for (String userId : new String[] { "1", "2" }) {
			MyQuestionActivity list = list(userId);
			for (int row = 0; row < list.questions.size(); row++) {
				MyQuestionDetailActivity detail = open(list, row);
				// the question's date shows once its detail (and answer, if any) is shown
				assertTrue(ServerRule.await(() -> detail.timeStampText.getText().length() > 0));
			}
		}
	}
}
