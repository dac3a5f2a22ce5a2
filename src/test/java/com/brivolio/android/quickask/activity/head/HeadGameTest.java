/*
 * Robolectric tests of the game page and the screens around it, all signed in as user 2 against
 * the in-process server. Each test builds an activity from the extras its caller would pass, waits
 * with ServerRule.await for the asynchronous load, and then drives the screen through clicks, IME
 * actions or a refresh listener. The results are checked in the live store records: the follow,
 * the posted question and comments, and the invite. Where a pull-to-refresh list adds a header
 * row, list positions are one more than the data index.
 */
package com.brivolio.android.quickask.activity.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.view.InputDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** The game page and the screens of the ApiUrls generation: game picker, ask, comments, invites. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeadGameTest {
	/**
	 * Provides the in-process server whose store the assertions read.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/** Signed in as player2 (user 2). */
	@Before
	public void signedIn() {
		Application app = RuntimeEnvironment.getApplication();
		AppPrefs.putString(app, "user_id", "2");
	}

	/**
	 * Returns the live store record with this id, or whatever the store gives for a missing one.
	 */
	static Map<String, Object> rec(String kind, String id) {
		return ServerRule.store().get(kind, "id", id);
	}

	@Test
	public void gamePageShowsTheGameItsRecommendedTabAndFollows() throws Exception {
		Intent intent = new Intent().putExtra("game_id", "1");
		HeadGameDetailActivity page = Robolectric.buildActivity(HeadGameDetailActivity.class, intent).setup().get();
		// The name shows once the game detail has loaded.
		assertTrue(ServerRule.await(() -> "英雄联盟".equals(page.gameName.getText().toString())));
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// position 0 is the first tab, the recommended one.
		HeadGameFragment recommended = (HeadGameFragment) page.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		// Game 1 has four recommended questions in the store.
		assertTrue(ServerRule.await(() -> recommended.questions.size() == 4));
		page.findViewById(R.id.txt_game_recommend).performClick();
		// The click only records the intent, so the more-questions activity is built from it.
		HeadRecommedActivity more = Robolectric.buildActivity(HeadRecommedActivity.class,
				shadowOf((Activity) page).getNextStartedActivity()).setup().get();
		assertTrue(ServerRule.await(() -> more.questions.size() == 4));

		Thread.sleep(500); // a second tap within 500 ms is taken as a double click
		page.followButton.performClick();
		assertTrue(ServerRule.await(() -> "已关注".equals(page.followButton.getText().toString())));
		// Store.ids splits the user's stored games into ids, and the follow must have added game
		// 1.
		assertTrue(Store.ids(rec("users", "2").get("games")).contains("1"));
	}

	@Test
	public void gamePickerReturnsTheChosenGame() throws Exception {
		HeadGameListActivity picker = Robolectric.buildActivity(HeadGameListActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> picker.games.size() == 6));
		// The refreshable ListView has one header row, so position 3 is games index 2, which is
		// the game compared below.
		picker.listView.getRefreshableView().performItemClick(null, 3, 0);
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) picker).getResultCode());
		assertEquals(picker.games.get(2).id, shadowOf((Activity) picker).getResultIntent().getStringExtra("game_id"));
	}

	@Test
	public void searchThenAskPostsTheQuestion() throws Exception {
		HeadSearchActivity search = Robolectric.buildActivity(HeadSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.input_text_search_head)).setText("大龙什么时候刷新?");
		search.findViewById(R.id.search_ask).performClick();
		Intent next = shadowOf((Activity) search).getNextStartedActivity();
		// The typed text is passed on as the question draft.
		assertEquals("大龙什么时候刷新?", next.getStringExtra("search_text"));

		HeadAskActivity ask = Robolectric.buildActivity(HeadAskActivity.class, next).setup().get();
		assertEquals("大龙什么时候刷新?", ask.inputEditText.getText().toString());
		// The right title view is the send action.
		ask.rightView.performClick();
		assertTrue(ServerRule.await(ask::isFinishing));
		// Exactly one question with this text means the ask posted once.
		assertEquals(1, ServerRule.store().where("questions", "question", "大龙什么时候刷新?").size());
	}

	@Test
	public void commentListShowsTheCommentsAndPostsOne() throws Exception {
		Intent intent = new Intent().putExtra("answer_id", "5").putExtra("comment_num", "1");
		CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
		assertTrue(ServerRule.await(() -> list.comments.size() == 1));
		assertEquals("试了一下, 能用", list.comments.get(0).con);

		// Tapping the comment bar opens an InputDialog, taken here as the latest dialog.
		list.findViewById(R.id.ll_comment_bar).performClick();
		InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
		dialog.inputEditText.setText("红石真好玩");
		// The send IME action posts the comment; the dialog has no button for it.
		dialog.inputEditText.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertTrue(ServerRule.await(() -> list.comments.size() == 2));
		// The new comment is at index 0, so the list runs newest first.
		assertEquals("红石真好玩", list.comments.get(0).con);
		assertEquals("评论", list.commentInput.getHint().toString()); // no draft left over
		// Shapes.comments reads the server's comments on answer 5, which now number two.
		assertEquals(2, answerserver.Shapes.comments("answer", "5").size());
	}

	@Test
	public void pullingUpTheCommentsLoadsTheNextPage() throws Exception {
		for (int i = 0; i < 10; i++) // with the seed's one, 11 comments on answer 5: two pages of 10
			ServerRule.store().add("comments", Store.rec("c", "answer", "oid", "5", "uid", "1", "con", "顶" + i, "time", Store.now()));
		CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class,
				new Intent().putExtra("answer_id", "5")).setup().get();
		assertTrue(ServerRule.await(() -> list.comments.size() == 10));
		// Setting the end mode makes the listener treat the refresh as a request for the next
		// page. The listener is read by reflection because the widget only calls it on a real
		// gesture.
		list.listView.setMode(Mode.PULL_FROM_END);
		ReflectionHelpers.<OnRefreshListener<ListView>>getField(list.listView, "mOnRefreshListener").onRefresh(list.listView);
		assertTrue(ServerRule.await(() -> list.comments.size() == 11));
		// The older comment comes last, as the eleventh row on the second page.
		assertEquals("试了一下, 能用", list.comments.get(10).con);
	}

	@Test
	public void writingACommentPostsIt() throws Exception {
		CommentWriteAcitivity write = Robolectric.buildActivity(CommentWriteAcitivity.class,
				new Intent().putExtra("answer_id", "3")).setup().get();
		write.inputEditText.setText("三狼之后去蓝");
		write.rightView.performClick();
		// The screen finishes once the post has been answered.
		assertTrue(ServerRule.await(write::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) write).getResultCode());
		// The newest comment on answer 3 is first, and it holds the text just sent.
		assertEquals("三狼之后去蓝", answerserver.Shapes.comments("answer", "3").get(0).get("con"));
	}

	@Test
	public void inviteListsTheGamesExpertsAndInvitesASearchedUser() throws Exception {
		Intent intent = new Intent().putExtra("game_id", "1").putExtra("question_id", "6");
		HeadInviteActivity invite = Robolectric.buildActivity(HeadInviteActivity.class, intent).setup().get();
		// Game 1 has one expert in the store, so only it is listed before a search.
		assertTrue(ServerRule.await(() -> invite.users.size() == 1));
		assertEquals("大神阿杰", invite.users.get(0).nickname);

		invite.searchInput.setText("小");
		// The search runs on a delay after typing; moving the looper 600 ms lets it fire.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(ServerRule.await(() -> invite.users.size() == 3)); // 小明, 小红, 大神小雪
		// The order of the results is not fixed, so 小红's index is found by name.
		int red = 0;
		while (!"小红".equals(invite.users.get(red).nickname))
			red++;
		// One is added for the list's header row.
		invite.userListView.getRefreshableView().performItemClick(null, red + 1, 0);
		// 小红 is user 2 in the store, and the adapter marks that id as invited.
		assertTrue(ServerRule.await(() -> invite.userAdapter.invited.contains("2")));
		assertTrue(Store.ids(rec("questions", "6").get("invited")).contains("2"));
		// The row is bound again to read its state label after the invite.
		TextView state = (TextView) invite.userAdapter.getView(red, null, null).findViewById(R.id.user_state);
		assertEquals("已邀请", state.getText().toString());
	}
}
