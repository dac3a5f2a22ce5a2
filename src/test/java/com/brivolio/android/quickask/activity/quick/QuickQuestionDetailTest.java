/*
 * Tests the quick question detail screen, built directly from an intent carrying the question,
 * game id and game name, as the ask screen would send them. A question that matches one answered
 * earlier shows its answer at once; urging an unanswered one after the countdown brings a waiting
 * tip; and the countdown's last ticks are run by hand.
 */
package com.brivolio.android.quickask.activity.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.BitmapDecoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

/** The quick question's detail: the 300 answer at once, "催一下" too early (200), the countdown's end. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class QuickQuestionDetailTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void freshInstall() {
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
		BitmapDecoder.nameList.clear(); // asked without images
	}

	static QuickQuestionDetailActivity ask(String question, String gameId) {
		// game_name is left empty because these tests check only the answer and the countdown.
		Intent intent = new Intent().putExtra("question", question).putExtra("game_id", gameId).putExtra("game_name", "");
		return Robolectric.buildActivity(QuickQuestionDetailActivity.class, intent).setup().get();
	}

	@Test
	public void aQuestionAnsweredBeforeShowsItsAnswerAtOnce() throws Exception {
		QuickQuestionDetailActivity detail = ask("盖伦出什么装备最肉?", "1");
		assertTrue(ServerRule.await(() -> detail.imageLayout.getVisibility() == View.VISIBLE));
		// The question matches one answered earlier, so its answer shows without any urging.
		assertEquals("日炎斗篷加荆棘之甲, 再补振奋盔甲, 前期多带生命药水。", detail.priceText.getText().toString());
		// The waiting part is hidden once an answer is shown.
		assertEquals(View.GONE, detail.detailLayout.getVisibility());
	}

	@Test
	public void urgingBeforeTheAnswerShowsAWaitingTip() throws Exception {
		QuickQuestionDetailActivity detail = ask("辅助怎么跟打野配合?", "1");
		assertTrue(ServerRule.await(() -> detail.questionId != null));
		// Stops the activity's own countdown so that its ticks cannot change currentPage during
		// the test.
		detail.refreshTimer.cancel();
		detail.currentPage = -1; // the countdown has ended
		detail.findViewById(R.id.detail_info_one).performClick();
		// With no answer yet, urging brings a tip toast, and the answer view stays hidden.
		assertTrue(ServerRule.await(() -> "大神正在绞尽脑汁的回答中~".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, detail.imageLayout.getVisibility());
	}

	@Test
	public void theCountdownEndsAskingForAnUrge() {
		// An empty question: this test drives the countdown by hand and never waits for a reply.
		QuickQuestionDetailActivity detail = ask("", "1");
		// Leaves one step on the countdown.
		detail.currentPage = 1;
		detail.refreshTimer = new Timer();
		// Each run() is one tick, called directly on the test thread rather than fired by a timer.
		CountdownTickRunnable tick = new CountdownTickRunnable(new CountdownTimerTask(detail));
		tick.run();
		// After the first tick, the remaining time shows as formatDuration(0, false), meaning
		// nothing is left.
		assertEquals(AppUtil.formatDuration(0, false), detail.infoTextTwo.getText().toString());
		tick.run();
		// The second tick ends the countdown: the prompt to urge appears and the time text is
		// cleared.
		assertEquals("请点击催一下\n查看答案", detail.infoTextOne.getText().toString());
		assertEquals("", detail.infoTextTwo.getText().toString());
	}
}
