/*
 * Robolectric tests of the shared detail screens (question detail, activity detail, error report,
 * image viewer, similar questions and web page), signed in as player2. Each screen is opened with
 * the extras its real caller sets, and the tests wait until the screen's comment adapter or main
 * data is present. Each action is then checked in two places. One is local SharedPreferences or
 * the screen's state, and the other is the server record held in the player2 map or read from the
 * store. number() reads numeric fields that may be empty, and last() takes the newest record of a
 * kind.
 */
package com.brivolio.android.quickask.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.biggod.BgQuestionDetailActivity;
import com.brivolio.android.quickask.activity.find.ActivityDetailActivity;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.view.phoneview.PhotoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import answerserver.Store;

/** The shared detail screens: praise, collect, comment, share with its task reward, error report, image viewer, similar questions, web page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DetailsTest {
	@Rule
	public ServerRule server = new ServerRule();

	Context app;
	/**
	 * player2 is the live server record for user 2, so changes the server makes can be read from
	 * it.
	 */
	Map<String, Object> player2;

	/** Signed in as player2 (id 2). */
	@Before
	public void signIn() {
		app = RuntimeEnvironment.getApplication();
		AppPrefs.putString(app, "user_id", "2");
		player2 = ServerRule.store().get("users", "id", "2");
	}

	/** The expert's answer to question 2, opened as an expert's answer list opens it (AnswerClickListener). */
	static BgQuestionDetailActivity answer() throws Exception {
		// The extras are the ones an expert's answer list puts in: qid "2", from "0", a time, the
		// nickname and an empty bgimg.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BgQuestionDetailActivity.class).putExtra("qid", "2")
				.putExtra("from", "0").putExtra("time", "2024-05-02 09:40:00").putExtra("nickName", "大神阿杰").putExtra("bgimg", "");
		BgQuestionDetailActivity detail = Robolectric.buildActivity(BgQuestionDetailActivity.class, i).setup().get();
		// A non-null commentAdapter is taken to mean the answer and its comments have loaded.
		assertTrue(ServerRule.await(() -> detail.commentAdapter != null));
		return detail;
	}

	/**
	 * An empty or missing field counts as 0. A right_count of "" gives 0, and "4" gives 4.
	 */
	static int number(Map<String, Object> r, String key) {
		return Integer.parseInt(Store.s(r, key).isEmpty() ? "0" : Store.s(r, key));
	}

	/** On an activity (data_type 5), opened from the activity list as FindNewItemClickListener opens it. */
	@Test
	public void praiseCountsOnceMoreHereAndOnTheServer() throws Exception {
		Map<String, Object> activity = ServerRule.store().get("activities", "id", "1");
		// Clearing task_support lets today's praise set it again.
		player2.remove("task_support");
		Intent i = new Intent(app, ActivityDetailActivity.class).putExtra("id", "1").putExtra("from", "1").putExtra("data_type", "5")
				.putExtra("time", "2024-05-10 08:00:00");
		ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, i).setup().get();
		assertTrue(ServerRule.await(() -> detail.commentAdapter != null));
		int before = number(activity, "right_count");
		assertEquals("" + before, detail.praiseCountView.getText().toString());

		detail.findViewById(R.id.details_praise).performClick();
		assertTrue(ServerRule.await(() -> detail.praiseCountView.getText().toString().equals("" + (before + 1))));
		assertEquals(before + 1, number(activity, "right_count"));
		// The local mark is keyed by data_type and id, so "good:5:1" is activity 1.
		assertTrue(detail.getSharedPreferences("goods", 0).getBoolean("good:5:1", false));
		assertEquals(Store.today(), Store.s(player2, "task_support"));
	}

	@Test
	public void collectThenUncollectFollowsOnTheServer() throws Exception {
		BgQuestionDetailActivity detail = answer();
		detail.findViewById(R.id.details_collect_icon).performClick();
		// The collection key "0:2" is built from "from" and the qid, and the same text appears in
		// the server's list.
		assertTrue(ServerRule.await(() -> detail.getSharedPreferences("collection", 0).getBoolean("0:2", false)));
		assertTrue(Store.ids(player2.get("collections")).contains("0:2"));

		detail.findViewById(R.id.details_collect_icon).performClick();
		// With a default of true, this only passes once the key is stored as false, not when it is
		// missing.
		assertTrue(ServerRule.await(() -> !detail.getSharedPreferences("collection", 0).getBoolean("0:2", true)));
		assertFalse(Store.ids(player2.get("collections")).contains("0:2"));
	}

	@Test
	public void postedCommentIsListedAfterTheReload() throws Exception {
		BgQuestionDetailActivity detail = answer();
		// The count before posting, so exactly one new comment is expected.
		int shown = detail.comments.size();
		detail.findViewById(R.id.details_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_edit)).setText("出装思路很清楚");
		dialog.findViewById(R.id.send_comment).performClick();

		assertTrue(ServerRule.await(() -> detail.comments.size() == shown + 1));
		// The newest comment comes first, under player2's name "小红".
		assertEquals("出装思路很清楚", detail.comments.get(0).con);
		assertEquals("小红", detail.comments.get(0).uname);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareReachesTheShareTaskReward() throws Exception {
		// Clearing task_share makes the share count as today's first, which earns the reward.
		player2.remove("task_share");
		int exp = number(player2, "exp");
		BgQuestionDetailActivity detail = answer();
		detail.findViewById(R.id.share_btn).performClick();
		assertTrue(ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		// ClickDebounce keeps the last tap time in a static. Resetting it keeps the share-channel
		// tap, which comes right after the share button, from being dropped.
		ReflectionHelpers.setStaticField(ClickDebounce.class, "lastClickTime", 0L);
		ShadowDialog.getLatestDialog().findViewById(R.id.r_wechat).performClick();

		assertTrue(ServerRule.await(() -> Store.today().equals(Store.s(player2, "task_share"))));
		// The share task adds 20 exp.
		assertEquals(exp + 20, number(player2, "exp"));
	}

	@Test
	public void errorReportIsSentWithTheChosenReason() throws Exception {
		BgQuestionDetailActivity detail = answer();
		detail.findViewById(R.id.details_find_error).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(FindErrorActivity.class.getName(), open.getComponent().getClassName());
		FindErrorActivity report = Robolectric.buildActivity(FindErrorActivity.class, open).setup().get();

		// The second reason sends the text "答非所问".
		report.secondRadio.setChecked(true);
		report.findViewById(R.id.submit_button).performClick();
		assertTrue(ServerRule.await(report::isFinishing));
		Map<String, Object> sent = last("reports");
		assertEquals("2", Store.s(sent, "qid"));
		assertEquals("答非所问", Store.s(sent, "content"));
	}

	/** ErrorSubmitListener: with no reason and no text nothing is sent; with text alone the text is the reason. A refusal keeps the screen. */
	@Test
	public void errorReportWithoutAReasonSendsItsTextOrNothing() throws Exception {
		Intent open = new Intent(app, FindErrorActivity.class).putExtra("qid", "1").putExtra("data_type", "0");
		FindErrorActivity report = Robolectric.buildActivity(FindErrorActivity.class, open).setup().get();
		report.findViewById(R.id.submit_button).performClick();
		assertEquals("请选择或者填写完成信息后,再提交", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		// a report the server refuses is not told as sent
		new FindErrorCallback(report).onSuccess(new com.lidroid.xutils.http.ResponseInfo<String>("{\"error_code\":\"200\"}"));
		assertFalse(report.isFinishing());
		assertFalse("发送成功".equals(ShadowToast.getTextOfLatestToast()));

		// With only text filled in, the text itself is sent as the reason.
		report.contentInput.setText("装备名字写错了");
		report.findViewById(R.id.submit_button).performClick();
		assertTrue(ServerRule.await(report::isFinishing));
		assertEquals("装备名字写错了", Store.s(last("reports"), "content"));
	}

	@Test
	public void imageViewerShowsAUrlOrALocalFileAndClosesOnATap() throws Exception {
		BgQuestionDetailActivity detail = answer();
		detail.findViewById(R.id.answerlist_answer_image).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals("http://img.answerhub.example/seed/a2.png", open.getStringExtra("url"));
		ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, open).setup().get();
		assertTrue(ServerRule.await(() -> shown(viewer)));
		PhotoView photo = (PhotoView) viewer.findViewById(R.id.iv_photo);
		// A down and an up 50 ms apart at the same point make a tap. One second of looper time
		// lets the viewer handle it and finish.
		long t = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(viewer.isFinishing());

		// a picture of the device, as the question being asked opens it (AskImageItemClickListener)
		File local = new File(app.getCacheDir(), "shot.png");
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", local);
		// A local picture is passed as "url_local" instead of "url".
		Intent localOpen = new Intent(app, ImageDetailActivity.class).putExtra("url_local", local.getPath());
		ImageDetailActivity localViewer = Robolectric.buildActivity(ImageDetailActivity.class, localOpen).setup().get();
		assertTrue(ServerRule.await(() -> shown(localViewer)));
	}

	/**
	 * The picture counts as shown once the PhotoView has a drawable and the progress view is gone.
	 */
	static boolean shown(ImageDetailActivity viewer) {
		return ((PhotoView) viewer.findViewById(R.id.iv_photo)).getDrawable() != null
				&& viewer.findViewById(R.id.pb_load).getVisibility() == View.GONE;
	}

	/** The quick ask screen's similar-questions button opens them for the typed question and the chosen game; not for an empty one. */
	@Test
	public void similarQuestionsAreListedAndOpen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTab(2);
		Activity ask = main.getCurrentActivity();
		ListView games = (ListView) ask.findViewById(R.id.quick_game_list);
		assertTrue(ServerRule.await(() -> games.getCount() > 1));
		games.performItemClick(null, 5, 5); // 英雄联盟, by pinyin after 其他游戏
		ask.findViewById(R.id.quick_same_question).performClick();
		// An empty question gives a toast and starts nothing.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((Activity) main).getNextStartedActivity());
		((EditText) ask.findViewById(R.id.question_input)).setText("上单出什么装备");
		ask.findViewById(R.id.quick_same_question).performClick();
		Intent i = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(QuestionSameActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("上单出什么装备", i.getStringExtra("question"));
		// The chosen game is sent as game_id "1".
		assertEquals("1", i.getStringExtra("game_id"));
		QuestionSameActivity same = Robolectric.buildActivity(QuestionSameActivity.class, i).setup().get();
		assertTrue(ServerRule.await(() -> !same.answers.isEmpty()));
		assertEquals("上单新手该先出什么装备?", same.answers.get(0).question);

		ListView rows = same.listView.getRefreshableView();
		// The view for adapter position 1 is built and passed with the click. The started intent
		// then opens question "2".
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
		Intent open = shadowOf(same).getNextStartedActivity();
		assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("id"));
		// Opening a similar question stores "same_<id>" as true in "same".
		assertTrue(same.getSharedPreferences("same", 0).getBoolean("same_2", false));
	}

	/** Nothing starts common/WebActivity: the host starts it with the extras it reads. */
	@Test
	public void webPageShowsItsTitleAndLoadsItsUrl() {
		// The title is passed under the key "titel", the name the activity reads.
		Intent i = new Intent(app, WebActivity.class).putExtra("titel", "活动规则").putExtra("url", "http://q.answerhub.example/activity/1");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();
		assertEquals("活动规则", web.titleText.getText().toString());
		assertEquals("http://q.answerhub.example/activity/1", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
	}

	/**
	 * Returns the last record of a kind. With none, all.get(-1) throws and the test fails.
	 */
	static Map<String, Object> last(String kind) {
		java.util.List<Map<String, Object>> all = ServerRule.store().all(kind);
		return all.get(all.size() - 1);
	}
}
