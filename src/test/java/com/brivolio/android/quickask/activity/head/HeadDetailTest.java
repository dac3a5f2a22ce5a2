/*
 * Opens the question and news detail screens with the extras the home lists pass: an id, a
 * data_type of 0 for a question or 2 for news, and from 0. Each test waits for the asynchronous
 * load and then compares the shown text, the video views, the praise count and the comments
 * against the store's data.
 */
package com.brivolio.android.quickask.activity.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The question and news details, opened as the home lists open them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HeadDetailTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Throws ClassCastException if the view with this id is not a TextView.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void questionDetailShowsTheAnswerItsVideoAndComments() throws Exception {
		Intent intent = new Intent().putExtra("id", "2").putExtra("data_type", "0").putExtra("from", "0");
		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
		// Waits until both the answer detail and its single comment have loaded, since the checks
		// below read both.
		assertTrue(ServerRule.await(() -> detail.answersDetail != null && detail.comments.size() == 1));
		assertEquals("上单新手该先出什么装备?", text(detail, R.id.questiondetail_title));
		assertEquals("阿杰回答", text(detail, R.id.user_nick_name));
		assertTrue(text(detail, R.id.questiondetail_answer_text).startsWith("先出多兰盾稳住对线"));
		// A single child means the answer shows exactly one video view.
		assertEquals(1, ((LinearLayout) detail.findViewById(R.id.layout_answers_video)).getChildCount());
		assertEquals("8", text(detail, R.id.details_praise_count));
		assertEquals("多兰盾确实稳", detail.comments.get(0).con);
	}

	@Test
	public void newsDetailListsTheArticle() throws Exception {
		// The heading shown for the article is taken from the baidu_name extra.
		Intent intent = new Intent().putExtra("id", "7").putExtra("data_type", "2").putExtra("from", "0")
				.putExtra("baidu_name", "新版本上路改动一览");
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		// The adapter stays null until the article has loaded.
		assertTrue(ServerRule.await(() -> news.adapter != null));
		assertEquals(2, news.adapter.getCount()); // the heading and one text part
		// A null parent is enough to inflate the row for reading its text.
		TextView heading = (TextView) news.adapter.getView(0, null, null).findViewById(R.id.find_detail_question_title);
		assertEquals("新版本上路改动一览", heading.getText().toString());
		TextView body = (TextView) news.adapter.getView(1, null, null).findViewById(R.id.find_detail_question_text);
		assertTrue(body.getText().toString().startsWith("本次更新调整了多个上单英雄的数值"));
	}
}
