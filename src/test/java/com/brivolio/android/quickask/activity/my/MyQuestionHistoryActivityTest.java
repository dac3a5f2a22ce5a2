/*
 * Checks MyQuestionHistoryActivity, which lists the experts asked from this device's token, using
 * one question the test adds to the server store under its own token. The app's startup token
 * request must land first, otherwise its later write could replace the token set here. The test
 * then checks the new-answer marker on the row, and that clicking the row hides the marker and
 * opens BgQuickAskActivity.
 */
package com.brivolio.android.quickask.activity.my;

import static answerserver.Store.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.biggod.BgQuickAskActivity;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

/** The experts this device asked, with the marker of new answers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyQuestionHistoryActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void listsTheAskedExpertsAndOpensTheChat() throws Exception {
		// the app's start fetches its own "user": the device is set once that has come in
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(RuntimeEnvironment.getApplication(), "user", "").isEmpty()));
		// A token that no seeded question uses, so the question added next is the only one the
		// history can find.
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user", "device-history");
		// One question from this device token to expert 102 for game 3, with status "2" and an
		// empty user_id.
		ServerRule.store().add("questions", rec("game_id", "3", "user_id", "", "user", "device-history", "question",
				"红石电路怎么省材料?", "mid", "102", "parent", "", "time", "2024-06-01 10:00:00", "status", "2"));
		MyQuestionHistoryActivity history = Robolectric.buildActivity(MyQuestionHistoryActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> history.histories.size() == 1));
		// Exactly one row is expected, and it carries the nickname of expert 102.
		assertEquals("小雪", history.histories.get(0).nick_name);
		ListView list = (ListView) history.findViewById(R.id.listview);
		View row = list.getAdapter().getView(0, null, list);
		// The row view built from the adapter shows the new-answer marker before it is opened.
		assertEquals(View.VISIBLE, row.findViewById(R.id.new_message_tip).getVisibility());
		// The click goes through the ListView's item listener with this same row view, which must
		// hide the marker on it and start the chat activity.
		list.performItemClick(row, 0, 0);
		assertEquals(View.GONE, row.findViewById(R.id.new_message_tip).getVisibility());
		assertEquals(BgQuickAskActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
	}
}
