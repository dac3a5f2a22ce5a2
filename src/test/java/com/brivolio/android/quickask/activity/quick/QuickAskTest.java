/*
 * Tests the quick-ask screen end to end: from the main tab host it picks a category and a game,
 * types a question and attaches a decoded photo, then checks that the detail screen posts the
 * question, saves its countdown and shows the expert's answer once urged. Further tests cover
 * opening the screen from the video player and the 80-character limit on the question. Each test
 * starts with AppPrefs and BitmapDecoder's static lists reset, since both outlive a single
 * activity.
 */
package com.brivolio.android.quickask.activity.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.BitmapDecoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import answerserver.Store;

/** Quick ask: the centre tab asks, the detail screen counts down and shows the answer; the video player's start; the 80-character limit. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class QuickAskTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void freshInstall() {
		// Clears AppPrefs' static prefs field so that preferences from an earlier test are not
		// reused.
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
		// The picked-image lists are static; clearing them keeps an earlier test's images out of
		// this question.
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		BitmapDecoder.nameList.clear();
		BitmapDecoder.selectedIndex = 0;
	}

	@Test
	public void askFromTheCentreTabReachesTheServerAndItsAnswerShows() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 2 is the centre tab, which hosts QuickAskActivity; getCurrentActivity returns that
		// embedded activity.
		main.tabHost.setCurrentTab(2);
		QuickAskActivity ask = (QuickAskActivity) main.getCurrentActivity();
		// The list is filled from a reply, so it is polled until it holds more than one entry.
		assertTrue(ServerRule.await(() -> ask.listAdapter.getCount() > 1));
		ask.gameNameView.performClick(); // opens the game drawer
		((GridView) ask.findViewById(R.id.quick_category_grid)).performItemClick(null, 3, 3); // 网游
		// Runs the work posted by the category click, so the game list reflects the chosen
		// category.
		ShadowLooper.idleMainLooper();
		assertEquals(2, ask.gameList.getCount()); // 其他游戏 and the one game of the category
		// Position 1 picks the category's game, which follows 其他游戏 at position 0.
		ask.gameList.performItemClick(null, 1, 1);
		assertEquals("王者荣耀", ask.gameNameView.getText().toString());
		ask.questionEdit.setText("中路被压怎么办?");
		// a photo the picker left, decoded as on coming back to the tab
		File photo = File.createTempFile("photo", ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		BitmapDecoder.pathList.add(photo.getPath());
		// Runs the loader on the test thread, so the decoded photo is ready before the question is
		// sent.
		new BitmapLoaderTask(ask).run();
		// The right title text sends the question and starts the detail screen.
		ask.titleRightText.performClick();

		Intent next = shadowOf(ask).getNextStartedActivity();
		QuickQuestionDetailActivity detail = Robolectric.buildActivity(QuickQuestionDetailActivity.class, next).setup().get();
		// questionId is filled in asynchronously, so it is awaited before the store is read.
		assertTrue(ServerRule.await(() -> detail.questionId != null));
		Map<String, Object> question = ServerRule.store().get("questions", "id", detail.questionId);
		assertEquals("中路被压怎么办?", question.get("question"));
		// The game picked above is expected to be stored with id "2".
		assertEquals("2", question.get("game_id"));
		// A non-empty images field shows that the decoded photo was sent with the question.
		assertFalse(question.get("images").toString().isEmpty());
		// 0: the server's average wait, kept per question, counts down
		assertEquals(Long.parseLong(detail.messageContext.countdown),
				AppPrefs.getLong(detail, "average_timer_" + detail.questionId, -1));
		// Until an answer exists, the status reads 处理中.
		assertEquals("处理中", detail.infoTextThree.getText().toString());

		// the expert answers (dated as the seed, so that the week's rankings stay as seeded); "催一下" brings
		// the answer, its image opens full size
		ServerRule.store().add("answers", Store.rec("qid", detail.questionId, "a_user_id", "3", "mid", "101",
				"answer", "多去下路转转。", "images", "http://img.answerhub.example/seed/a2.png", "time",
				"2024-05-06 10:00:00", "right_count", "0"));
		detail.findViewById(R.id.detail_info_one).performClick();
		// The answer view becomes visible only once the answer has arrived, so its visibility is
		// awaited.
		assertTrue(ServerRule.await(() -> detail.imageLayout.getVisibility() == View.VISIBLE));
		// priceText holds the answer's text.
		assertEquals("多去下路转转。", detail.priceText.getText().toString());
		detail.coverImage.performClick();
		Intent image = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), image.getComponent().getClassName());
		// The full-size viewer receives the answer image's url under "url".
		assertEquals("http://img.answerhub.example/seed/a2.png", image.getStringExtra("url"));
	}

	@Test
	public void fromTheVideoPlayerItHasBackRefusesAnEmptyQuestionAndPassesItsStartOn() {
		QuickAskActivity ask = Robolectric.buildActivity(QuickAskActivity.class,
				new Intent().putExtra("from", "video")).setup().get();
		// When opened this way, the screen shows its back control.
		assertEquals(View.VISIBLE, ask.titleBack.getVisibility());
		ask.titleRightText.performClick();
		// An empty question is refused with a toast, and no screen is started.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ask).getNextStartedActivity());

		ask.questionEdit.setText("有什么好玩的?");
		ask.titleRightText.performClick();
		// The next screen is handed the same "from" value.
		assertEquals("video", shadowOf(ask).getNextStartedActivity().getStringExtra("from"));
	}

	@Test
	public void theQuestionStopsAt80Characters() {
		QuickAskActivity ask = Robolectric.buildActivity(QuickAskActivity.class).setup().get();
		// Eighty NUL characters, each replaced by 问, give a string of exactly 80 characters.
		String eighty = new String(new char[80]).replace('\0', '问');
		ask.questionEdit.setText(eighty);
		// The cursor is placed at the end, so the append attempts an 81st character.
		ask.questionEdit.setSelection(80);
		ask.questionEdit.getText().append("多");
		// The extra character is dropped and the text stays at the same 80 characters, with a
		// toast.
		assertEquals(eighty, ask.questionEdit.getText().toString());
		assertEquals("最多输入80个字哦", ShadowToast.getTextOfLatestToast());
	}
}
