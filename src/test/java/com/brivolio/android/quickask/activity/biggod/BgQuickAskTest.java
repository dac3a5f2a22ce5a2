/*
 * Robolectric tests of the chat with an expert, driving BgQuickAskActivity and its callbacks
 * against ServerRule. Each test reaches the chat as a user does: it starts MainActivity, opens the
 * experts tab and taps the first expert. Each test then opens BgQuickAskActivity with the intent
 * that tap started. Every test uses its own device string as "user", so asked() can pick out that
 * test's questions from the server store. The ChatDbHelper singleton is cleared before each test,
 * so chat.db belongs to the current install.
 */
package com.brivolio.android.quickask.activity.biggod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.download2.ChatDbHelper;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.lidroid.xutils.http.ResponseInfo;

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
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import answerserver.Store;

/** Asking an expert: text, the answer on refresh, the history in chat.db with its videos, links and voice, images, resending, voice input, the rows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BgQuickAskTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** chat.db of this test's install */
	@Before
	public void freshInstall() {
		// A cached helper would still point at the previous test's application and database.
		ReflectionHelpers.setStaticField(ChatDbHelper.class, "instance", null);
	}

	/** The chat with the first expert of the list, as the experts tab opens it. */
	static Intent chatWithFirstExpert(String device) throws InterruptedException {
		// Steps: start MainActivity, wait for its own user token, replace it with the device
		// string, open tab 1 and wait for the expert list. Then click position 0 and return the
		// intent the tab started.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the app's start fetches its own "user": the device is set once that has come in
		assertTrue(ServerRule.await(() -> !AppPrefs.getString(main, "user", "").isEmpty()));
		// Setting the device only after the app's own value has arrived keeps that late reply from
		// overwriting it.
		AppPrefs.putString(main, "user", device);
		main.tabHost.setCurrentTab(1);
		BigGodActivity tab = (BigGodActivity) main.getCurrentActivity();
		assertTrue(ServerRule.await(() -> tab.bigGodList.size() > 0));
		// The click passes no view, position 0 and id 0, which is enough for the list's item
		// listener.
		tab.bigGodListView.performItemClick(null, 0, 0);
		return shadowOf(tab).getNextStartedActivity();
	}

	static BgQuickAskActivity open(Intent intent) {
		return Robolectric.buildActivity(BgQuickAskActivity.class, intent).setup().get();
	}

	/**
	 * Returns the last record that the store's where call yields for this device, or null when the
	 * device has asked nothing.
	 */
	static Map<String, Object> asked(String device) {
		Map<String, Object> last = null;
		for (Map<String, Object> q : ServerRule.store().where("questions", "user", device))
			last = q;
		return last;
	}

	static void say(BgQuickAskActivity chat, String text) {
		chat.inputEdit.setText(text);
		chat.findViewById(R.id.chat_send).performClick();
	}

	/**
	 * Measuring and laying the list out at 480×4000 makes it create its row views. getChildAt(i)
	 * then matches position i as long as all rows fit from the top.
	 */
	static View row(ListView list, int i) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(i);
	}

	@Test
	public void askTheExpertGetTheAnswerOnRefreshAndKeepTheChat() throws Exception {
		Intent intent = chatWithFirstExpert("device-a");
		BgQuickAskActivity chat = open(intent);
		assertEquals("阿杰", ((TextView) chat.findViewById(R.id.user_nickname)).getText().toString());
		say(chat, "大龙什么时候打?");
		// Send status "2" is set by SendMessageCallback.onSuccess, so the wait also confirms the
		// send succeeded.
		assertTrue(ServerRule.await(() -> asked("device-a") != null && "2".equals(chat.messages.get(0).getSendStatus())));
		Map<String, Object> q = asked("device-a");
		assertEquals("大龙什么时候打?", q.get("question"));
		// "101" is the mid of the first expert in the list.
		assertEquals("101", q.get("mid"));
		// A successful send shows rootLayout only for error_code "200", which means the question
		// is stored but has no answer yet.
		assertEquals(View.VISIBLE, chat.rootLayout.getVisibility());

		// the expert answers; the refresh (throttled to once in 2 s) brings it
		ServerRule.store().add("answers", Store.rec("qid", q.get("id"), "a_user_id", "3", "mid", "101", "answer",
				"20分钟后带线打", "images", "", "time", Store.now()));
		// The refresh is allowed at most once every 2 s. Backdating the last fetch by 3 s lets
		// this tap go through.
		AppPrefs.putLong(chat, "bg_get_answer_expert", System.currentTimeMillis() - 3000);
		chat.findViewById(R.id.msg_refersh).performClick();
		// Two messages: the question that was sent and the expert's answer.
		assertTrue(ServerRule.await(() -> chat.messages.size() == 2));
		assertEquals("20分钟后带线打", chat.messages.get(1).getAnswer());
		// rootLayout is hidden once an answer has arrived.
		assertEquals(View.GONE, chat.rootLayout.getVisibility());

		// opened again, the chat comes from chat.db
		BgQuickAskActivity again = open(intent);
		assertTrue(ServerRule.await(() -> again.messages.size() == 2));
		// The question's own text is stored in the answer field of its row.
		assertEquals("大龙什么时候打?", again.messages.get(0).getAnswer());
		assertEquals("20分钟后带线打", again.messages.get(1).getAnswer());
	}

	@Test
	public void aReplyWithCodeZeroButNoAnswerAddsNoEmptyRow() throws Exception {
		BgQuickAskActivity chat = open(chatWithFirstExpert("device-g"));
		ResponseInfo<String> noAnswer = new ResponseInfo<String>("{\"error_code\":\"0\",\"result\":null}");
		// All three callbacks are given a code "0" reply with a null result. None of them may add
		// a null row.
		new SendMessageCallback(chat, new MessageContext()).onSuccess(noAnswer);
		new SendResultCallback(chat, new MessageContext()).onSuccess(noAnswer);
		new AskResultCallback(chat, 1).onSuccess(noAnswer);
		assertFalse(chat.messages.contains(null));
	}

	@Test
	public void anExpertWithADescriptionButNoLinkOpensTheChat() throws Exception {
		Intent intent = chatWithFirstExpert("device-f");
		// The extra is changed and put back, so the activity reads a description with a null link.
		BigGod god = (BigGod) intent.getSerializableExtra("bgDetail");
		god.description2 = "十年老玩家";
		god.link = null;
		BgQuickAskActivity chat = open(intent.putExtra("bgDetail", god));
		assertEquals("十年老玩家", ((TextView) chat.findViewById(R.id.big_description)).getText().toString());
		// A null link is shown as empty text.
		assertEquals("", ((TextView) chat.findViewById(R.id.big_link)).getText().toString());
	}

	@Test
	public void sendAPictureAndResendAFailedMessage() throws Exception {
		BgQuickAskActivity chat = open(chatWithFirstExpert("device-b"));
		chat.findViewById(R.id.chat_photo).performClick();
		// The picker is started for a result, with "from" set to "chat".
		Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals("chat", picker.getStringExtra("from"));
		File photo = new File(Files.createTempDirectory("pick").toFile(), "IMG_1.png");
		// A real 40×30 PNG is written, so the picked path points to a decodable image.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		// The result comes back with code 1 and the file path as "imgPath".
		shadowOf(chat).receiveResult(picker, 1, new Intent().putExtra("imgPath", photo.getPath()));
		assertTrue(ServerRule.await(() -> asked("device-b") != null));
		assertTrue(!"".equals(asked("device-b").get("images")));

		// no network: the message fails; the retry sends it again
		String proxyPort = System.getProperty("http.proxyPort");
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		say(chat, "再问一次");
		// The message just added is the last one, and a reference is kept while its status
		// changes.
		MessageContext failed = chat.messages.get(chat.messages.size() - 1);
		assertTrue(ServerRule.await(() -> "1".equals(failed.getSendStatus())));
		// The proxy port is restored before the retry, so the resend can reach the server.
		System.setProperty("http.proxyPort", proxyPort);
		// Tapping the retry button opens a dialog, and its reply_button sends the message again.
		row(chat.messageList, chat.messages.size() - 1).findViewById(R.id.retry_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reply_button).performClick();
		assertTrue(ServerRule.await(() -> "再问一次".equals(asked("device-b").get("question"))));
	}

	@Test
	public void voiceInputReportsThatThereIsNoRecogniser() throws Exception {
		BgQuickAskActivity chat = open(chatWithFirstExpert("device-c"));
		chat.findViewById(R.id.show_voice_button).performClick();
		// the input takes the focus (the keyboard comes up): the panel opens once it has gone down
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, chat.voicePanel.getVisibility());
		chat.micButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("本机没有语音识别引擎(错误码:21001)", ShadowToast.getTextOfLatestToast());
		// After the error, the mic button is enabled again for another try.
		assertTrue(chat.micButton.isEnabled());
	}

	@Test
	public void aReopenedChatShowsTheAnswersVideoLinkAndVoiceAgain() throws Exception {
		// player2 asked 阿杰 question 2; its answer comes with a video, a link and a voice clip
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "2");
		Intent intent = chatWithFirstExpert("device-e");
		BgQuickAskActivity chat = open(intent);
		// On the first open, the earlier answer is fetched from the server as one message.
		assertTrue(ServerRule.await(() -> chat.messages.size() == 1));

		BgQuickAskActivity again = open(intent);
		assertTrue(ServerRule.await(() -> again.messages.size() == 1));
		View row = row(again.messageList, 0);
		assertEquals("上单出装攻略", ((TextView) row.findViewById(R.id.left_container).findViewWithTag("textView")).getText().toString());
		assertEquals("上单出装演示", ((TextView) row.findViewById(R.id.video_name)).getText().toString());
		// The duration label reads 5 seconds.
		assertEquals("5\"", ((TextView) row.findViewById(R.id.duration_text)).getText().toString());
		// the clip is fetched from the server stand-in into the voice folder
		assertTrue(ServerRule.await(() -> new File(AppUtil.getVoiceDir(), "2.wav").length() == 44 + 5 * 8000));
	}

	@Test
	public void anAnswerRowCopiesAndOpensTheExpert() throws Exception {
		BgQuickAskActivity chat = open(chatWithFirstExpert("device-d"));
		// A hand-built answer row (type "1", expert "101") is added straight to the list, with no
		// server involved.
		MessageContext answer = new MessageContext();
		answer.setType("1");
		answer.setA_user_id("101");
		answer.setAnswer("看这个视频");
		answer.setA_date("05-01 10:00");
		chat.messages.add(answer);
		chat.chatAdapter.notifyDataSetChanged();
		View row = row(chat.messageList, 0);
		// The answer text is shown in the row's time_text view.
		assertEquals("看这个视频", ((TextView) row.findViewById(R.id.time_text)).getText().toString());

		row.findViewById(R.id.avatar).performClick();
		// Tapping the avatar opens the expert's profile for mid "101".
		assertEquals("101", shadowOf(chat).getNextStartedActivity().getStringExtra("mid"));
		// copying needs a row after the first
		chat.messages.add(0, new MessageContext());
		chat.chatAdapter.notifyDataSetChanged();
		row(chat.messageList, 1).findViewById(R.id.left_container).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("看这个视频", clipboard.getText().toString());
	}
}
