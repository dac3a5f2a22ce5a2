package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.bean.my.Question;
import com.brivolio.android.quickask.utils.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

/** My questions (player1) and the detail of an answered one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyQuestionActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void listsMyQuestionsAndOpensTheAnswer() throws Exception {
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "1");
		MyQuestionActivity list = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> list.questions.size() >= 3));
		int row = 0;
		while (!"1".equals(list.questions.get(row).id))
			row++;
		Question q = list.questions.get(row);
		assertEquals("盖伦出什么装备最肉?", q.question);
		list.listView.getRefreshableView().performItemClick(null, row + 1, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals("1", open.getStringExtra("id"));

		MyQuestionDetailActivity detail = Robolectric.buildActivity(MyQuestionDetailActivity.class, open).setup().get();
		assertTrue(ServerRule.await(() -> detail.priceText.getText().toString().startsWith("日炎斗篷")));
		assertEquals("阿杰的回答", detail.titleText.getText().toString());
	}
}
