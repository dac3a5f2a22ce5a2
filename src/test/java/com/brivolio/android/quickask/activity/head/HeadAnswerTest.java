/*
 * Adds an answer to question 6 as user 2, then checks the stored record and the OK result. It then
 * reopens the same screen with the answer's id and text to edit it, and checks that the same
 * record changed instead of a new one being added.
 */
package com.brivolio.android.quickask.activity.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import java.util.List;
import java.util.Map;

/** Adding and editing an answer, signed in as player2. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeadAnswerTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() {
		// Saved before each test so that both the add and the edit requests carry user id 2.
		AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_id", "2");
	}

	@Test
	public void anAnswerIsAddedThenEdited() throws Exception {
		HeadAddAnswerActivity add = Robolectric.buildActivity(HeadAddAnswerActivity.class,
				new Intent().putExtra("question_id", "6")).setup().get();
		add.inputEditText.setText("冲分用快攻卡组");
		add.rightView.performClick();
		// The activity finishes only after the save request has been answered.
		assertTrue(ServerRule.await(add::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) add).getResultCode());
		// Exactly one answer is expected, so question 6 must have no answers when the test starts.
		// The map returned is the live store record.
		List<Map<String, Object>> answers = ServerRule.store().where("answers", "qid", "6");
		assertEquals(1, answers.size());
		Map<String, Object> answer = answers.get(0);
		assertEquals("2", answer.get("a_user_id"));

		Thread.sleep(500); // a second tap within 500 ms is taken as a double click
		Intent edit = new Intent().putExtra("question_id", "6").putExtra("answer_id", (String) answer.get("id"))
				.putExtra("answer", "冲分用快攻卡组");
		HeadAddAnswerActivity editing = Robolectric.buildActivity(HeadAddAnswerActivity.class, edit).setup().get();
		assertEquals("冲分用快攻卡组", editing.inputEditText.getText().toString());
		editing.inputEditText.setText("冲分用快攻或者控制卡组");
		editing.rightView.performClick();
		assertTrue(ServerRule.await(editing::isFinishing));
		// The map read before the edit now holds the new text, which shows the edit updated that
		// record in place.
		assertEquals("冲分用快攻或者控制卡组", answer.get("answer"));
	}
}
