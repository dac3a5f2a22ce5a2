/*
 * Checks LoginActivity against the test server: a successful login, the toast for each refusal,
 * and a third-party sign-in whose authorisation fails. Every test starts logged out with user_id
 * "0". The helper login() fills both fields and presses the button, so each case differs only in
 * its input. A successful login must also fill the separate prefs for follows, collections and
 * tasks.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AttentionPrefs;
import com.brivolio.android.quickask.utils.TaskPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Login with user name and password, its refusal codes, and the third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginActivityTest {
	@Rule
	public ServerRule server = new ServerRule();
	Application app;

	@Before
	public void loggedOut() {
		app = RuntimeEnvironment.getApplication();
		AppPrefs.putString2(app, "user_id", "0");
	}

	/**
	 * Builds a fresh activity for each call so earlier attempts leave no typed text behind; the
	 * click starts the request, and the caller awaits its outcome.
	 */
	LoginActivity login(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name)).setText(name);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	@Test
	public void logsInAndRecordsFollowsCollectionsAndTasks() throws Exception {
		LoginActivity login = login("player1", "123456");
		assertTrue(ServerRule.await(() -> login.isFinishing()));
		assertEquals("1", AppPrefs.getString(app, "user_id", ""));
		assertEquals("小明", AppPrefs.getString(app, "userNickname", ""));
		// The login task is recorded under the current date in yyyy-MM-dd form, so the expected
		// value is computed when the test runs.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The follow of expert 101, the collection key "0:1" and the task date all arrive after
		// login, so all three are polled together.
		assertTrue(ServerRule.await(() -> AttentionPrefs.getBoolean(app, "101", false)
				&& app.getSharedPreferences("collection", Context.MODE_PRIVATE).getBoolean("0:1", false)
				&& today.equals(TaskPrefs.getString(app, "task_login", ""))));
	}

	@Test
	public void refusesWithTheCodesMessages() throws Exception {
		// Each row is a name, a password and the expected toast: an empty name, an unknown name,
		// and a wrong password for a known user.
		String[][] cases = { { "", "123456", "用户名不合法!" }, { "nobody", "123456", "用户不存在!" },
				{ "player1", "wrong", "登录失败!" } };
		for (String[] c : cases) {
			LoginActivity login = login(c[0], c[1]);
			// The expected text is passed as the assertion message, so a failure names the case
			// that failed.
			assertTrue(c[2], ServerRule.await(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
			assertFalse(login.isFinishing());
		}
		// None of the refusals may log in, so user_id must still be "0" after all three.
		assertEquals("0", AppPrefs.getString(app, "user_id", ""));
	}

	@Test
	public void thirdPartySignInReportsTheFailedAuthorisation() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clicking the r_wechat sign-in must end in the failure toast without setting a user id.
		login.findViewById(R.id.r_wechat).performClick();
		assertTrue(ServerRule.await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("0", AppPrefs.getString(app, "user_id", ""));
	}
}
