/*
 * Cancels and then restores user 2's follow of expert 101 from MyAttentionActivity. After each tap
 * it checks the row's state, the user's follows on the server and the local AttentionPrefs entry.
 * The test first waits for the list and then lets the reloads from onCreate and onResume settle,
 * so the row index it finds stays valid when the button is clicked.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AttentionPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** My follows (player2 follows expert 101): cancel it, then follow it again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyAttentionActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void cancelsAndFollowsAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPrefs.putString2(app, "user_id", "2");
		// The server's record for user 2, read again after each tap to see whether its follows
		// string contains 101.
		Map<String, Object> user = ServerRule.store().get("users", "id", "2");
		MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> !attention.attentions.isEmpty()));
		// onCreate and onResume each load the list: both land before a tap
		ServerRule.quiet();
		// The row of expert 101 is searched for because the list order comes from the server.
		int row = 0;
		while (!"101".equals(attention.attentions.get(row).mid))
			row++;
		// Copied into an effectively final local so the await lambdas can capture it.
		final int at = row;
		assertEquals("阿杰", attention.attentions.get(at).nick_name);
		ListView list = (ListView) attention.findViewById(R.id.listView);
		// Builds the row view from the adapter and clicks its attention_state button; the same
		// button toggles the follow, so the second click below restores it.
		list.getAdapter().getView(at, null, list).findViewById(R.id.attention_state).performClick();
		assertTrue(ServerRule.await(() -> "0".equals(attention.attentions.get(at).state)));
		// Cancelling must remove 101 from the server's follows string and clear the local flag.
		assertFalse(((String) user.get("follows")).contains("101"));
		assertFalse(AttentionPrefs.getBoolean(app, "101", true));

		list.getAdapter().getView(at, null, list).findViewById(R.id.attention_state).performClick();
		assertTrue(ServerRule.await(() -> "1".equals(attention.attentions.get(at).state)));
		assertTrue(((String) user.get("follows")).contains("101"));
		// Following again must set both the server's follows and the local flag back.
		assertTrue(AttentionPrefs.getBoolean(app, "101", false));
	}
}
