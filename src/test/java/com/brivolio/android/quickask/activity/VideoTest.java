package com.brivolio.android.quickask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.download.DownloadManager;
import com.brivolio.android.quickask.download.M3u8Downloader;
import com.brivolio.android.quickask.download2.ChatDbHelper;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.PlayPositionPrefs;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** The video jobs (issue 12): playing, commenting, caching and the cache page. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	@Rule
	public ServerRule server = new ServerRule();
	Application app;

	/** A fresh install on wifi with a mounted card of 400 MB free; the singletons hold the last test's app. */
	@Before
	public void device() {
		for (Class<?> c : new Class<?>[] { AppPrefs.class, PlayPositionPrefs.class })
			ReflectionHelpers.setStaticField(c, "prefs", null);
		for (Class<?> c : new Class<?>[] { ChatDbHelper.class, M3u8Downloader.class, DownloadManager.class })
			ReflectionHelpers.setStaticField(c, "instance", null);
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	/** The intent a detail screen sends for one of the server's videos. */
	Intent playIntent(String videoId) {
		Video video = new Video();
		video.setTitle("上单出装演示");
		video.setAddr(Store.playlist(videoId));
		Activity detail = Robolectric.buildActivity(Activity.class).get();
		new VideoPlayerLauncher(detail, video, "1", "0", "head").play();
		return shadowOf(detail).getNextStartedActivity();
	}

	/** A video of one minute (the seed's last 6 s: the player starts 13 s in, see the report) */
	static String longVideo() {
		if (ServerRule.store().get("videos", "id", "9") == null)
			ServerRule.store().all("videos").add(Store.rec("id", "9", "title", "长视频", "img", "", "segments", "30"));
		return "9";
	}

	static void click(android.view.View v) {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past ClickDebounce
		v.performClick();
	}

	@Test
	public void playedVideoResumesWhereItWasLeft() throws Exception {
		Intent intent = playIntent(longVideo());
		ActivityController<VideoViewPlayingActivity> first = Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup();
		VideoViewPlayingActivity a = first.get();
		assertTrue(ServerRule.await(() -> a.videoView.isPlaying()));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		int left = a.videoView.getCurrentPosition();
		first.pause();

		VideoViewPlayingActivity b = Robolectric.buildActivity(VideoViewPlayingActivity.class, intent).setup().get();
		assertTrue(ServerRule.await(() -> b.videoView.isPlaying()));
		assertTrue(b.videoView.getCurrentPosition() >= left);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("01:00", ((TextView) b.findViewById(R.id.text_total_time)).getText().toString());
	}

	@Test
	public void commentsListAndAWrittenCommentGoesFirst() throws Exception {
		VideoViewPlayingActivity a = Robolectric.buildActivity(VideoViewPlayingActivity.class, playIntent(longVideo())).setup().get();
		click(a.findViewById(R.id.tab_download));
		assertTrue(ServerRule.await(() -> a.comments.size() == 1));
		assertEquals("学到了, 谢谢大神", a.comments.get(0).con);

		click(a.findViewById(R.id.bar_comment)); // not signed in
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		AppPrefs.putString(app, "user_id", "1");
		click(a.findViewById(R.id.bar_comment));
		ShadowActivity.IntentForResult write = shadowOf(a).getNextStartedActivityForResult();
		System.out.println("DBG " + write.intent + " " + write.intent.getExtras());
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, write.intent).setup().get();
		c.contentEdit.setText("讲得清楚");
		click(c.sendButton);
		assertTrue(ServerRule.await(() -> c.isFinishing()));
		assertEquals("讲得清楚", Store.s(ServerRule.store().all("comments").get(ServerRule.store().all("comments").size() - 1), "con"));

		shadowOf(a).receiveResult(write.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("讲得清楚", a.comments.get(0).con);
		assertEquals(2, a.comments.size());
	}
}
