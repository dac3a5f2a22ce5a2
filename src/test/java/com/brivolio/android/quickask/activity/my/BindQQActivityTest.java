/*
 * Binds a QQ number through BindQQActivity and then unbinds it, checking the user record on the
 * test server and the local "qq" pref after each step. The second activity is built only after the
 * first has finished, so it starts from the pref the bind wrote and shows the bound number in its
 * input.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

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

/** Binding a QQ number with "保存", then unbinding it with the button. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BindQQActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void bindsThenUnbinds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPrefs.putString2(app, "user_id", "1");
		// Starts with no number stored, so the first activity saves the typed number when
		// retryText is clicked.
		AppPrefs.putString2(app, "qq", "");
		BindQQActivity bind = Robolectric.buildActivity(BindQQActivity.class).setup().get();
		((EditText) bind.findViewById(R.id.qqInput)).setText("87654321");
		bind.retryText.performClick();
		// The finish is awaited because the save request completes asynchronously.
		assertTrue(ServerRule.await(() -> bind.isFinishing()));
		assertEquals("87654321", ServerRule.store().get("users", "id", "1").get("qq"));
		assertEquals("87654321", AppPrefs.getString(app, "qq", ""));

		BindQQActivity unbind = Robolectric.buildActivity(BindQQActivity.class).setup().get();
		assertEquals("87654321", ((EditText) unbind.findViewById(R.id.qqInput)).getText().toString());
		unbind.findViewById(R.id.bindButton).performClick();
		assertTrue(ServerRule.await(() -> AppPrefs.getString(app, "qq", "x").isEmpty()));
		// After unbinding, the server holds "0" while the local pref is empty, so the two are
		// checked against different values.
		assertEquals("0", ServerRule.store().get("users", "id", "1").get("qq"));
	}
}
