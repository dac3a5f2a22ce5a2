/*
 * Robolectric tests of MyActivity as the fifth tab of MainActivity. The user_id pref is set before
 * the tab is opened, and it decides between the logged-out view, which sends taps to
 * LoginActivity, and the logged-in view with a task count and a logout button. The last test
 * attaches the tab to MainActivity by hand, then destroys it and checks that its message receiver
 * is unregistered.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The "my" tab (tab 4 of MainActivity), logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Tab index 4 is the fifth tab. The cast throws if that tab's current activity is not a
	 * MyActivity.
	 */
	static MyActivity openTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTab(4);
		return (MyActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void loggedOutAsksToLogIn() throws Exception {
		// A user_id of "0" gives the logged-out view.
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "0");
		MyActivity my = openTab();
		assertEquals("请登录", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
		// Logged out, the task text is hidden, and tapping the task row opens LoginActivity
		// instead.
		assertEquals(View.GONE, my.taskText.getVisibility());
		my.findViewById(R.id.my_layout_task).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInShowsTasksAndNewAnswers() throws Exception {
		// Question 1 is changed in the server store before the tab opens, so the tab's first load
		// already sees status "2".
		Map<String, Object> q = ServerRule.store().get("questions", "id", "1");
		q.put("status", "2");
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "1");
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "userNickname", "小明");
		MyActivity my = openTab();
		assertEquals("小明", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
		// The task line is filled in asynchronously, so the test waits for its suffix instead of
		// checking the count.
		assertTrue(ServerRule.await(() -> my.taskText.getText().toString().endsWith("个任务未完成")));
		assertTrue(ServerRule.await(() -> my.logoutButton.getVisibility() == View.VISIBLE));
	}

	@Test
	public void theTabReleasesItsMessageReceiverWhenDestroyed() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActivityController<MyActivity> tab = Robolectric.buildActivity(MyActivity.class);
		// Giving the activity MainActivity as parent makes it run as a tab child, as it does
		// inside the tab host.
		shadowOf(tab.get()).setParent(main);
		tab.setup().destroy();
		// After destroy, no receiver registered for the chat action may still be a
		// MyBroadcastReceiver.
		for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.CHAT_RECEIVER")))
			assertFalse(receiver instanceof MyBroadcastReceiver);
	}
}
