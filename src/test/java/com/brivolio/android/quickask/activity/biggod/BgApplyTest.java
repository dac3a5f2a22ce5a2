/*
 * Drives the expert application flow through the real activities under Robolectric, against the
 * store that the server rule holds. The experts tab starts the notice screen, and a game is picked
 * from its dialog. The title bar's right button then starts the form for a result, and the
 * submitted form is checked in the store's signups table. The first test then feeds result code 2
 * back to the notice, which brings up the share dialog, and watches the user's share task date.
 * The second test opens the form straight from an intent and walks the phone and email checks one
 * at a time.
 */
package com.brivolio.android.quickask.activity.biggod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** Applying to be an expert: the notice of a game, the form and its checks, sharing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BgApplyTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** A tap a moment after the last one (taps within 500 ms count as one). */
	static void tap(View v) throws InterruptedException {
		// Sleeps in real time, not looper time, so 600 ms clears the 500 ms window and the click
		// is not dropped as a repeat of the previous tap.
		Thread.sleep(600);
		v.performClick();
	}

	/**
	 * Writes a field's text directly and skips any dialog that would normally fill it; the second
	 * test uses this for age and gender too.
	 */
	static void fill(BgApplyEditActivity form, int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	@Test
	public void applyForAGameThenShare() throws Exception {
		// the experts tab's entry opens it
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab index 1 is the experts tab; its entry only records the start intent, so the notice
		// activity is built from that intent by hand.
		main.tabHost.setCurrentTab(1);
		main.getCurrentActivity().findViewById(R.id.biggod_apply).performClick();
		Intent open = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(BgApplyActivity.class.getName(), open.getComponent().getClassName());
		BgApplyActivity apply = Robolectric.buildActivity(BgApplyActivity.class, open).setup().get();
		// The user id is written after setup, and the share at the end is counted against user 4
		// in the store.
		AppPrefs.putString(apply, "user_id", "4");
		assertTrue(ServerRule.await(() -> apply.statusText.getVisibility() == View.VISIBLE));
		tap(apply.findViewById(R.id.tvTitle));
		// The list dialog is read only after the game list has items, so its ListView is already
		// filled when row 0 is clicked.
		assertTrue(ServerRule.await(() -> apply.gameList.size() > 0));
		Dialog games = ShadowDialog.getLatestDialog();
		((ListView) games.findViewById(R.id.lv_game)).performItemClick(null, 0, 0);
		// Row 0 is the game whose signup later carries game_id 1; choosing it also reloads the
		// notice text that is awaited next.
		assertEquals("英雄联盟", apply.gameSelectText.getText().toString());
		assertTrue(ServerRule.await(() -> "黄金段位以上, 每天在线两小时即可报名。".equals(apply.titleText2.getText().toString())));

		tap(apply.findViewById(R.id.ivRight));
		// The form is started for a result, and the same intent is reused later to deliver that
		// result back to the notice.
		Intent toForm = shadowOf(apply).getNextStartedActivityForResult().intent;
		BgApplyEditActivity form = Robolectric.buildActivity(BgApplyEditActivity.class, toForm).setup().get();
		assertEquals("英雄联盟", ((TextView) form.findViewById(R.id.tvTextGame)).getText().toString());
		fill(form, R.id.tvTextName, "王小二");
		fill(form, R.id.tvTextPhone, "13812345678");
		fill(form, R.id.tvTextEmail, "xiaoer@example.com");
		fill(form, R.id.tv_description, "上单玩家");
		form.findViewById(R.id.tvTextAge).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.age_dialog_list)).performItemClick(null, 2, 2);
		assertEquals("20岁", form.ageEdit.getText().toString());
		// no gender yet
		form.findViewById(R.id.btnTitleRight).performClick();
		// With gender still empty, the submit stops at the completeness check and only shows a
		// toast.
		assertEquals("请填写完成信息,在提交", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.tvTextGender).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gender_dialog_male).performClick();
		// Runs 40 ms of posted main-looper work so the chosen gender reaches the field before it
		// is read.
		ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
		assertEquals("男", form.genderEdit.getText().toString());
		form.findViewById(R.id.btnTitleRight).performClick();
		// A successful submit finishes the form with result code 2, and the male choice is stored
		// as gender 0.
		assertTrue(ServerRule.await(form::isFinishing));
		assertEquals(2, shadowOf(form).getResultCode());
		List<Map<String, Object>> signups = ServerRule.store().where("signups", "name", "王小二");
		assertEquals("1", signups.get(0).get("game_id"));
		assertEquals("20", signups.get(0).get("age"));
		assertEquals("0", signups.get(0).get("gender"));


		// back on the notice: share it, and the share task counts
		shadowOf(apply).receiveResult(toForm, 2, new Intent());
		// Result code 2, delivered on the form's intent, brings up the share dialog, and the share
		// is tapped through tap() to clear the click window.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.reply_share_friend));
		Map<String, Object> user = ServerRule.store().get("users", "id", "4");
		// The user record is fetched once and then polled, so the wait depends on the share task
		// writing today's date onto that same record.
		assertTrue(ServerRule.await(() -> Store.today().equals(user.get("task_share"))));
	}

	@Test
	public void theFormChecksThePhoneAndTheEmail() throws Exception {
		// The form is built from an intent that carries gameId and gameName, with no notice screen
		// in front of it.
		BgApplyEditActivity form = Robolectric.buildActivity(BgApplyEditActivity.class,
				new Intent().putExtra("gameId", "3").putExtra("gameName", "我的世界")).setup().get();
		fill(form, R.id.tvTextName, "王小二");
		// Age and gender are written as text, in the same form the dialogs leave them.
		fill(form, R.id.tvTextAge, "19岁");
		fill(form, R.id.tvTextGender, "女");
		fill(form, R.id.tv_description, "红石");
		// A five-digit phone fails while every other field is valid, so the toast can only be the
		// phone check.
		fill(form, R.id.tvTextPhone, "12345");
		fill(form, R.id.tvTextEmail, "xiaoer@example.com");
		form.findViewById(R.id.btnTitleRight).performClick();
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
		fill(form, R.id.tvTextPhone, "13812345678");
		// With the phone now valid, an email with nothing after the at sign is rejected instead.
		fill(form, R.id.tvTextEmail, "xiaoer@");
		form.findViewById(R.id.btnTitleRight).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
	}
}
