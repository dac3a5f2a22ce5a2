/*
 * Exercises user 2's profile screens: picking, cropping and uploading an avatar, changing the
 * nickname and the password, and logging out. The @Before step stores the login prefs and keeps
 * the user's record from the server store, and each test reads the server's values through that
 * same map after the activity's requests finish. The avatar test drives the gallery and crop steps
 * by answering each started activity with a result. Logout is checked by first seeding every kind
 * of per-user data and then confirming that each is gone.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** The profile: avatar, nickname, password, logout (player2, user 2). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDataActivityTest {
	@Rule
	public ServerRule server = new ServerRule();
	Application app;
	Map<String, Object> user;

	@Before
	public void loggedIn() {
		app = RuntimeEnvironment.getApplication();
		AppPrefs.putString2(app, "user_id", "2");
		AppPrefs.putString2(app, "userNickname", "小红");
		AppPrefs.putString2(app, "qq", "12345678");
		// The server store's record for user 2; the tests expect changes made by the activities'
		// requests to show up in this map without fetching it again.
		user = ServerRule.store().get("users", "id", "2");
	}

	@Test
	public void picksCropsAndUploadsTheAvatar() throws Exception {
		MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
		assertEquals("小红", ((TextView) data.findViewById(R.id.nickname_text)).getText().toString());
		assertEquals("12345678", ((TextView) data.findViewById(R.id.qq_text)).getText().toString());
		data.findViewById(R.id.avatar_layout).performClick();
		// Choosing avatar_text in the dialog starts the gallery pick for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.avatar_text).performClick();
		Intent gallery = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Result code -1 is Activity.RESULT_OK, and the data URI is the picked image; the activity
		// answers by starting the crop.
		shadowOf(data).receiveResult(gallery, -1, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries the bitmap in the "data" extra, and the activity writes it to
		// avatarPath and uploads it.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888));
		shadowOf(data).receiveResult(crop, -1, cropped);
		assertTrue(new File(AppConfig.avatarPath).exists());
		// The photo value before the upload; the await passes once the server has replaced it.
		String before = (String) user.get("photo");
		assertTrue(ServerRule.await(() -> !before.equals(user.get("photo"))));
	}

	@Test
	public void changesTheNicknameUpToTwentyCharacters() throws Exception {
		ChangeNicknameActivity change = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
		EditText input = (EditText) change.findViewById(R.id.nickname_input);
		// Twenty-three characters are typed but the field keeps 20, and the counter shows used
		// length over the maximum.
		input.setText("一二三四五六七八九十一二三四五六七八九十多出来");
		assertEquals(20, input.length());
		assertEquals("20/20", change.countView.getText().toString());
		// A short, valid name is then saved; success finishes the activity and updates both the
		// server record and the local nickname pref.
		input.setText("红红");
		change.retryText.performClick();
		assertTrue(ServerRule.await(() -> change.isFinishing()));
		assertEquals("红红", user.get("nickname"));
		assertEquals("红红", AppPrefs.getString(app, "userNickname", ""));
	}

	@Test
	public void changesThePassword() throws Exception {
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) change.findViewById(R.id.old_password)).setText("123456");
		((EditText) change.findViewById(R.id.user_password)).setText("abcdef");
		((EditText) change.findViewById(R.id.confirm_password)).setText("abcdef");
		change.retryText.performClick();
		assertTrue(ServerRule.await(() -> change.isFinishing()));
		// The server holds the MD5 of the new password, so the expected value goes through the
		// same AppUtil.md5.
		assertEquals(AppUtil.md5("abcdef"), user.get("password"));
	}

	@Test
	public void logoutClearsTheAccountPrefsAndAvatarFiles() throws Exception {
		// Seeds a follow, a task date, a collection key and both avatar files, so the logout can
		// be shown to clear each of them.
		AttentionPrefs.putBoolean(app, "101", true);
		TaskPrefs.putString(app, "task_login", "2024-05-01");
		app.getSharedPreferences("collection", Context.MODE_PRIVATE).edit().putBoolean("0:1", true).commit();
		// The avatar directory may not exist in a fresh run, so it is created before the files.
		new File(AppConfig.avatarPath).getParentFile().mkdirs();
		new File(AppConfig.avatarPath).createNewFile();
		new File(AppConfig.avatarTempPath).createNewFile();
		MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
		data.findViewById(R.id.logout_layout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The logout is confirmed with the dialog's positive button, and the activity finishes
		// once its logout work is done.
		assertTrue(ServerRule.await(() -> data.isFinishing()));
		assertEquals("0", AppPrefs.getString(app, "user_id", ""));
		assertEquals("", AppPrefs.getString(app, "qq", "x"));
		assertFalse(AttentionPrefs.getBoolean(app, "101", false));
		assertEquals("", TaskPrefs.getString(app, "task_login", ""));
		assertFalse(app.getSharedPreferences("collection", Context.MODE_PRIVATE).getBoolean("0:1", false));
		assertFalse(new File(AppConfig.avatarPath).exists() || new File(AppConfig.avatarTempPath).exists());
	}
}
