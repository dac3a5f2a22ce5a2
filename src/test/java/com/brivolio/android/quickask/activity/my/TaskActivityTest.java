/*
 * Tests the task screen for user 4: the task list and experience load, the daily sign-in is
 * recorded on the server and refused on a second attempt, and tapping an unfinished task opens its
 * details with that task's id.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Today's tasks and the daily sign-in (player4 = xiaoxue, user 4). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void signsInAndOpensAnOpenTask() throws Exception {
		// Logs in as user 4 by setting the stored user_id that the screen reads.
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "4");
		// The record is fetched before the sign-in and checked after it, so the final check relies
		// on the store updating this same map in place.
		Map<String, Object> user = ServerRule.store().get("users", "id", "4");
		TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
		// Eight tasks are expected for this user from the seed data.
		assertTrue(ServerRule.await(() -> tasks.taskItems.size() == 8));
		assertEquals("" + user.get("exp"), tasks.rankView.getText().toString());
		tasks.findViewById(R.id.daily_sign).performClick();
		// The wait ends only when both the button text and the signedIn flag have changed.
		assertTrue(ServerRule.await(() -> "已签到".equals(tasks.signInButton.getText().toString()) && tasks.signedIn));
		assertEquals(answerserver.Store.today(), user.get("task_sign"));

		tasks.requestSignIn();
		// A second request on the same day is expected to be answered with this toast instead.
		assertTrue(ServerRule.await(() -> "已经签到".equals(ShadowToast.getTextOfLatestToast())));

		int open = 0;
		// Finds the first task whose is_complete is "0"; if every task were complete, get would
		// throw and fail the test.
		while (!"0".equals(tasks.taskItems.get(open).is_complete))
			open++;
		int id = tasks.taskItems.get(open).id;
		((android.widget.ListView) tasks.findViewById(R.id.task_list)).performItemClick(null, open, 0);
		Intent details = shadowOf(tasks).getNextStartedActivity();
		// The default of 0 means a missing "id" extra fails the check.
		assertEquals(id, details.getIntExtra("id", 0));
		TaskDetailsActivity detail = Robolectric.buildActivity(TaskDetailsActivity.class, details).setup().get();
		assertTrue(((android.widget.TextView) detail.findViewById(R.id.details_reward)).getText().toString().startsWith("成长奖励"));
	}
}
