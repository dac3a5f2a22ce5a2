/*
 * Robolectric tests for the discover tab and the screens it leads to: the feed, activities and
 * their comments, the recommend, people and game fragments, keyword search, rankings and web
 * pages. Before each test, AppPrefs' static prefs field is set to null, so no instance held from
 * an earlier test is reused. Each test builds a screen, awaits its list from the server, clicks,
 * and then builds the started activity from the captured Intent. host places a fragment in a bare
 * FragmentActivity. Records a test adds to the store are removed in finally blocks or at the end,
 * so later tests see only the seed data.
 */
package com.brivolio.android.quickask.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.activity.head.HeadGameDetailActivity;
import com.brivolio.android.quickask.activity.head.NewsActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import answerserver.Store;

/** The discover tab: feed, activities and their comments, recommend, people, games, search, rankings, web pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FindTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void freshInstall() {
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
	}

	static Intent next(Activity a) {
		// Takes the next Intent the activity started off Robolectric's queue, or null if none, so
		// each Intent is returned only once.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Row position of a PullToRefreshListView's row (its loading header comes first). */
	static View row(ListView list, int position) {
		// getView builds a fresh row with no convert view, so rows can be checked without any
		// layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	static <F extends Fragment> ActivityController<FragmentActivity> host(F fragment) {
		// The fragment goes into android.R.id.content, and executePendingTransactions runs the
		// commit at once, so the fragment's views exist on return. The controller is returned so
		// tests can pause and stop the host afterwards.
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	@Test
	public void discoverTabShowsTheFeedPagesToItsEndAndOpensNews() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTab(3);
		FindActivity find = (FindActivity) main.getCurrentActivity();
		assertEquals("发现", find.titleText.getText().toString());
		assertTrue(ServerRule.await(() -> find.items.size() == 3));
		assertEquals("式神升星攻略", find.items.get(0).question);
		long settled = System.currentTimeMillis() + 500; // the first page is asked for on create and on resume: both back
		// The result is ignored: this only waits half a second so both page-one responses are back
		// before page 2 is requested.
		ServerRule.await(() -> System.currentTimeMillis() > settled);

		// the footer gesture asks for page 2: nothing more, so paging ends
		find.pullListView.setMode(Mode.PULL_FROM_END);
		new FindRefreshListener(find).onRefresh(find.pullListView);
		assertTrue(ServerRule.await(() -> find.pullListView.getMode() == Mode.PULL_FROM_START));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(3, find.items.size());

		ListView list = find.pullListView.getRefreshableView();
		// Position 1 is the first feed item, after the loading header.
		list.performItemClick(row(list, 1), 1, 0);
		Intent news = next(main);
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("9", news.getStringExtra("id"));
		assertEquals("4", news.getStringExtra("data_type"));
		// Opened news is flagged read locally under <data_type>:<id>, here 4:9.
		assertTrue(find.getSharedPreferences("news", 0).getBoolean("4:9", false));
	}

	@Test
	public void activityListOpensTheActivityDetail() throws Exception {
		// the discover tab's 活动 opens it; the list it shares its layout with shows no entries
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.tabHost.setCurrentTab(3);
		FindActivity find = (FindActivity) main.getCurrentActivity();
		// FindNewActivity shares this layout, so the entries block is visible here and gone in the
		// activity list below.
		assertEquals(View.VISIBLE, find.findViewById(R.id.find_entries).getVisibility());
		assertEquals("活动", ((TextView) find.findViewById(R.id.find_item_activity).findViewById(R.id.title)).getText().toString());
		find.findViewById(R.id.find_item_activity).performClick();
		Intent start = next(main);
		assertEquals(FindNewActivity.class.getName(), start.getComponent().getClassName());
		FindNewActivity list = Robolectric.buildActivity(FindNewActivity.class, start).setup().get();
		assertEquals(View.GONE, list.findViewById(R.id.find_entries).getVisibility());
		assertTrue(ServerRule.await(() -> list.items.size() == 2));
		ListView rows = list.pullListView.getRefreshableView();
		assertEquals("红石创意大赛", ((TextView) row(rows, 1).findViewById(R.id.new_find_title)).getText().toString());
		rows.performItemClick(row(rows, 1), 1, 0);
		Intent open = next(list);
		assertEquals(ActivityDetailActivity.class.getName(), open.getComponent().getClassName());

		ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
		assertTrue(ServerRule.await(() -> detail.adapter != null));
		// Two parts: the title at row 0 and the text at row 1.
		assertEquals(2, detail.adapter.getCount());
		ListView parts = (ListView) detail.findViewById(R.id.lv_content);
		assertEquals("红石创意大赛", ((TextView) row(parts, 0).findViewById(R.id.find_detail_question_title)).getText().toString());
		assertEquals("上传你的红石作品截图, 赢取周边。",
				((TextView) row(parts, 1).findViewById(R.id.find_detail_question_text)).getText().toString());
	}

	/** The content parser: an answer splits into text, large image and video parts, in order. */
	@Test
	public void activityDetailSplitsItsAnswerIntoTextImageAndVideoParts() throws Exception {
		// The content surrounds an img tag and a video tag with three runs of text, to exercise
		// the splitting.
		Map<String, Object> a = ServerRule.store().add("activities", Store.rec("game_id", "1", "title", "图文活动", "create_time", "1715300000",
				"content", "前言<img src=\"http://img.answerhub.example/seed/a2.png\" width=\"640\" height=\"480\">中段"
						+ "<video src=\"http://v.answerhub.example/video/1\"></video>结尾"));
		try {
			Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", Store.s(a, "id"));
			ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
			assertTrue(ServerRule.await(() -> detail.adapter != null));
			// Six parts: the title, then text, image, text, video and text, in the order they
			// appear in the content.
			assertEquals(6, detail.adapter.getCount());
			ListView parts = (ListView) detail.findViewById(R.id.lv_content);
			assertEquals("前言", ((TextView) row(parts, 1).findViewById(R.id.find_detail_question_text)).getText().toString());
			View image = row(parts, 2);
			// An image part hides its text view.
			assertEquals(View.GONE, image.findViewById(R.id.find_detail_question_text).getVisibility());
			assertEquals("中段", ((TextView) row(parts, 3).findViewById(R.id.find_detail_question_text)).getText().toString());
			assertEquals(View.VISIBLE, row(parts, 4).findViewById(R.id.find_detail_question_video).getVisibility());
			assertEquals("结尾", ((TextView) row(parts, 5).findViewById(R.id.find_detail_question_text)).getText().toString());

			// an image not in the disk cache opens by its url
			ImageLoader.getInstance().getDiskCache().remove("http://img.answerhub.example/seed/a2.png");
			image.findViewById(R.id.find_detail_question_image).performClick();
			Intent big = next(detail);
			assertEquals(ImageDetailActivity.class.getName(), big.getComponent().getClassName());
			assertEquals("http://img.answerhub.example/seed/a2.png", big.getStringExtra("url"));

			// no media, ending in a link without a title: one text part, the link in its own words
			a.put("content", "说明<a href=\"http://q.answerhub.example/x\">规则</a>");
			// Building again from the same Intent fetches the activity again, and the server now
			// returns the record changed just above.
			ActivityDetailActivity plain = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
			assertTrue(ServerRule.await(() -> plain.adapter != null));
			assertEquals(2, plain.adapter.getCount());
			ListView text = (ListView) plain.findViewById(R.id.lv_content);
			// The anchor's tags are dropped and its text is joined to the text before it, giving
			// one string.
			assertEquals("说明规则", ((TextView) row(text, 1).findViewById(R.id.find_detail_question_text)).getText().toString());
		} finally {
			// The seeded activity is removed even if an assertion fails, so later tests see only
			// the seed activities.
			ServerRule.store().all("activities").remove(a);
		}
	}

	@Test
	public void writtenCommentShowsInTheActivitysComments() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AppPrefs.putString(app, "user_id", "2");
		// data_type 5 with qid 1 targets activity 1, the one whose comments are read next.
		Intent write = new Intent(app, CommentActivity.class).putExtra("data_type", "5").putExtra("qid", "1");
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
		comment.contentEdit.setText("一起参加");
		comment.submitButton.performClick();
		assertTrue(ServerRule.await(comment::isFinishing));
		assertEquals(102, shadowOf(comment).getResultCode());

		Intent read = new Intent(app, FindCommentActivity.class).putExtra("activity_id", "1");
		FindCommentActivity comments = Robolectric.buildActivity(FindCommentActivity.class, read).setup().get();
		// Two comments: the one just written comes first, then the seeded one.
		assertTrue(ServerRule.await(() -> comments.comments.size() == 2));
		assertEquals("一起参加", comments.comments.get(0).con);
		assertEquals("小红", comments.comments.get(0).uname);
		assertEquals("报名了, 期待", comments.comments.get(1).con);
		// The comment is deleted so that the comment counts in other tests stay as seeded.
		ServerRule.store().all("comments").removeAll(ServerRule.store().where("comments", "con", "一起参加"));
	}

	@Test
	public void recommendShowsTheBannerAndTheRecommendedQuestions() throws Exception {
		RecommendFragment recommend = new RecommendFragment();
		ActivityController<FragmentActivity> host = host(recommend);
		assertTrue(ServerRule.await(() -> recommend.questions.size() == 5));
		// The banner's page count and its dot count must match, two each.
		assertEquals(2, recommend.viewpager.getAdapter().getCount());
		assertEquals(2, recommend.ll_dots_line.getChildCount());
		assertEquals("新版本上路改动一览", recommend.questions.get(0).question);
		// Pausing and stopping the host ends the fragment's lifecycle before the next test.
		host.pause().stop();
	}

	@Test
	public void aFailedLaterPageIsAskedForAgain() throws Exception {
		FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
		RecommendFragment recommend = new RecommendFragment();
		ActivityController<FragmentActivity> host = host(recommend);
		assertTrue(ServerRule.await(() -> find.items.size() == 3 && recommend.questions.size() == 5));
		ServerRule.quiet();
		// The current port is kept so it can be restored; with the proxy port set to 1, the
		// requests that follow fail to connect.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // the network drops
		find.pullListView.setMode(Mode.PULL_FROM_END);
		new FindRefreshListener(find).onRefresh(find.pullListView);
		recommend.recommend_list.setMode(Mode.PULL_FROM_END);
		new RecommendRefreshListener(recommend).onRefresh(recommend.recommend_list);
		// A failed later page leaves page at 1, so the next pull-up asks for page 2 again instead
		// of skipping it.
		assertTrue(ServerRule.await(() -> find.page == 1 && recommend.page == 1)); // the next pull-up asks for page 2 again
		System.setProperty("http.proxyPort", port);
		host.pause().stop();
	}

	@Test
	public void peopleTabListsUsersByAnswersAndOpensTheWeeklyRanking() throws Exception {
		SearchPersonFragment people = new SearchPersonFragment();
		FragmentActivity host = host(people).get();
		assertTrue(ServerRule.await(() -> !people.users.isEmpty()));
		// Comparing answer counts rather than ids checks that the first user has the most answers,
		// while letting any user tied for the most pass.
		assertEquals(answers(people.users.get(0).id), mostAnswers());
		host.findViewById(R.id.ll_ranking_list_entry_1).performClick();
		assertEquals(RankingListActivity.class.getName(), next(host).getComponent().getClassName());
	}

	@Test
	public void gamesTabListsGamesAndOpensGameSearch() throws Exception {
		SearchGameFragment games = new SearchGameFragment();
		FragmentActivity host = host(games).get();
		// The games fragment is expected to list all six seeded games.
		assertTrue(ServerRule.await(() -> games.games.size() == 6));
		host.findViewById(R.id.ll_search_input).performClick();
		Intent search = next(host);
		assertEquals(SearchUserActivity.class.getName(), search.getComponent().getClassName());
		// tag game tells SearchUserActivity to search games instead of users.
		assertEquals("game", search.getStringExtra("tag"));
	}

	@Test
	public void keywordSearchFindsUsersAndGames() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SearchUserActivity users = Robolectric.buildActivity(SearchUserActivity.class,
				new Intent(app, SearchUserActivity.class).putExtra("tag", "user")).setup().get();
		users.keywordInput.setText("大神");
		// Sends the keyboard's search action, which starts the query without a button press.
		users.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword matches three seeded users.
		assertTrue(ServerRule.await(() -> users.users.size() == 3));

		SearchUserActivity games = Robolectric.buildActivity(SearchUserActivity.class,
				new Intent(app, SearchUserActivity.class).putExtra("tag", "game")).setup().get();
		games.keywordInput.setText("王者");
		games.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(ServerRule.await(() -> games.games.size() == 1));
		ListView list = games.resultList.getRefreshableView();
		list.performItemClick(row(list, 1), 1, 0);
		Intent game = next(games);
		assertEquals(HeadGameDetailActivity.class.getName(), game.getComponent().getClassName());
		// The matching game's id goes to the game detail screen as game_id.
		assertEquals("2", game.getStringExtra("game_id"));
	}

	static int answers(String userId) {
		// Counts a user's answers straight from the store, as the check against the listed order.
		return ServerRule.store().where("answers", "a_user_id", userId).size();
	}

	static int mostAnswers() {
		// Returns the highest answer count over all users, or 0 when no user has any answers.
		int most = 0;
		for (Map<String, Object> u : ServerRule.store().all("users"))
			most = Math.max(most, answers(Store.s(u, "id")));
		return most;
	}

	@Test
	public void rankingsListTheWeeksAnswerersAndTheThinkTank() throws Exception {
		// A new user with five answers stamped now must top this week's ranking.
		Map<String, Object> user = ServerRule.store().add("users", Store.rec("nickname", "周榜新人"));
		List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 5; i++)
			added.add(ServerRule.store().add("answers", Store.rec("qid", "4", "a_user_id", Store.s(user, "id"), "mid", "",
					"answer", "妲己也可以", "images", "", "time", Store.now())));
		try {
			RankingListActivity week = Robolectric.buildActivity(RankingListActivity.class).setup().get();
			assertEquals("本周排行榜", week.titleText.getText().toString());
			assertTrue(ServerRule.await(() -> !week.users.isEmpty()));
			assertEquals("周榜新人", week.users.get(0).nickname);

			AllRankingActivity all = Robolectric.buildActivity(AllRankingActivity.class).setup().get();
			assertEquals("快问智囊团", all.titleText.getText().toString());
			assertTrue(ServerRule.await(() -> !all.users.isEmpty()));
			// The all-time ranking is checked by count, as the people tab is, so ties do not
			// matter.
			assertEquals(answers(all.users.get(0).id), mostAnswers());
		} finally {
			// The added answers and the user are removed even on failure, because the ranking
			// tests compare against all users.
			ServerRule.store().all("answers").removeAll(added);
			ServerRule.store().all("users").remove(user);
		}
	}

	@Test
	public void webPagesGetTheirTitleAndUrl() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This is find's WebActivity, which reads the same titel and url extras but has its own
		// titleView and wv_web views.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
				.putExtra("titel", "活动规则").putExtra("url", "http://q.answerhub.example/activity/1")).setup().get();
		assertEquals("活动规则", web.titleView.getText().toString());
		assertEquals("http://q.answerhub.example/activity/1",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

		// a link in an answer being edited opens in find/WebLinkActivity
		Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
		// parse returns a Spanned whose link becomes a ClickableSpan. Clicking the first span
		// starts WebLinkActivity from the editor's context, with the link's url.
		android.text.Spanned text = (android.text.Spanned) com.brivolio.android.quickask.utils.RichTextUtil.parse(
				"看<a href=\"http://game.example/x\">攻略</a>", editor, new java.util.HashMap<String, java.io.File>());
		text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(new View(editor));
		Intent link = next(editor);
		assertEquals(WebLinkActivity.class.getName(), link.getComponent().getClassName());
		WebLinkActivity page = Robolectric.buildActivity(WebLinkActivity.class, link).setup().get();
		assertEquals("http://game.example/x",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web_link)).getLastLoadedUrl());
	}
}
