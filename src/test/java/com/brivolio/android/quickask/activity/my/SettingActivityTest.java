/*
 * Tests the settings screen and the screens it opens by running SettingActivity under Robolectric
 * and reading the results through AppPrefs, Robolectric's shadows and ServerRule. Steps that
 * depend on a reply are polled with ServerRule.await, while checks that follow a plain click
 * assert at once. Each sub-screen is built from the intent SettingActivity started, so its extras
 * arrive as they would in the app.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the card-animation switch, the update check, version notes, feedback, about. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void switchesTheCardAnimationAndChecksForAnUpdate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Turns the switch on first, so the tap below starts from a known value and should turn it
		// off.
		AppPrefs.putBoolean2(app, "switch", true);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		long now = SystemClock.uptimeMillis();
		// Sends a single ACTION_UP inside the view; the two asserts that follow show this one
		// event is enough to flip the switch and store both flags.
		setting.findViewById(R.id.setting_switch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// The default passed is true, so this check passes only if "switch" was actually written
		// as false, not if it is merely missing.
		assertFalse(AppPrefs.getBoolean(app, "switch", true));
		// The default passed is false, so only a stored true passes.
		assertTrue(AppPrefs.getBoolean(app, "fromeSetting", false));

		setting.findViewById(R.id.setting_invitation).performClick();
		// The dialog is polled rather than asserted at once, because it is expected to show only
		// after a reply comes back.
		assertTrue(ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

		setting.findViewById(R.id.setting_version).performClick();
		SettingEditionActivity edition = Robolectric.buildActivity(SettingEditionActivity.class,
				shadowOf(setting).getNextStartedActivity()).setup().get();
		// The version text arrives asynchronously, so it is polled until it reads "1.1".
		assertTrue(ServerRule.await(() -> "1.1".equals(edition.versionView.getText().toString())));
		setting.findViewById(R.id.setting_contact_us).performClick();
		SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class,
				shadowOf(setting).getNextStartedActivity()).setup().get();
		// The title is set while the activity is built, so no waiting is needed.
		assertEquals("关于我们", about.titleText.getText().toString());
	}

	@Test
	public void updateCheckReadsTwoDigitParts() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Sets the installed versionName that Robolectric's package manager reports, so the
		// callback compares the server's "1.10" with "1.9".
		shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.9";
		// Calls the callback directly with a hand-made reply, so no request is made and the dialog
		// exists as soon as onSuccess returns. A dialog is expected because, read part by part as
		// numbers, 1.10 is newer than 1.9 (10 > 9); as plain strings, "1.10" would sort before
		// "1.9".
		new VersionCheckCallback(setting).onSuccess(new ResponseInfo<String>("{\"error_code\":\"0\",\"result\":\"1.10\"}"));
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void sendsFeedback() throws Exception {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
		((EditText) feedback.findViewById(R.id.feedback_contact)).setText("qq 10001");
		// Clicking retryText sends the content and contact entered above.
		feedback.retryText.performClick();
		// The emptied content field is taken as the sign that the send has finished.
		assertTrue(ServerRule.await(() -> feedback.contentInput.length() == 0));
		// Checks the server side: some record in "feedbacks" must carry the content text.
		assertTrue(ServerRule.store().all("feedbacks").stream().anyMatch(f -> "希望增加夜间模式".equals(f.get("content"))));
		// The contact field is expected to be cleared along with the content.
		assertEquals("", ((TextView) feedback.findViewById(R.id.feedback_contact)).getText().toString());
	}
}
