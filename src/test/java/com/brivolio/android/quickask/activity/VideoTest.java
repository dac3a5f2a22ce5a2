/*
 * Robolectric tests of video playback, comments and offline caching against the test server. Each
 * test starts with cleared prefs and singletons, a mounted card with free space, and a connected
 * wifi network. playIntent opens question 2's detail and taps its video to get the player's
 * intent. click lets back-to-back taps all count. slowly gives downloads longer than a single
 * await. Cache rows have a status read through VideoCacheDao; these tests expect 3 while queued, 2
 * while paused and 1 when done.
 */
package com.brivolio.android.quickask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;
import com.brivolio.android.quickask.activity.my.CacheActivity;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.bean.my.HistoryVideo;
import com.brivolio.android.quickask.download.DownloadManager;
import com.brivolio.android.quickask.download.DownloadTask;
import com.brivolio.android.quickask.download.M3u8Downloader;
import com.brivolio.android.quickask.download2.ChatDbHelper;
import com.brivolio.android.quickask.download2.VideoCacheDao;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.PlayPositionPrefs;
import com.brivolio.android.quickask.utils.StorageUtils;
import com.lidroid.xutils.DbUtils;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import answerserver.Store;

/** The video jobs: playing, commenting, caching and the cache page. */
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
		// The counts are total, free and available blocks. At Robolectric's 4096-byte blocks,
		// 100000 blocks are about 409.6 MB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	/** The intent that question 2's detail sends when its video (the seed's video 1) is tapped. */
	static Intent playIntent() throws InterruptedException {
		Intent open = new Intent().putExtra("id", "2").putExtra("data_type", "0");
		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
		// The video view appears only after the question's data arrives from the server.
		assertTrue(ServerRule.await(() -> detail.findViewById(R.id.image_video) != null));
		detail.findViewById(R.id.image_video).performClick();
		return shadowOf(detail).getNextStartedActivity();
	}

	static void click(View v) {
		// Zeroing lastClickTime makes ClickDebounce treat every call as a first tap.
		ReflectionHelpers.setStaticField(ClickDebounce.class, "lastClickTime", 0L);
		v.performClick();
	}

	/** The player starts at the saved position (seekToSavedPosition); leaving it for another screen saves the place. */
	@Test
	public void playedVideoGoesOnWhereItWasAfterAnotherScreen() throws Exception {
		// Signed in, so the comment bar opens CommentActivity instead of the login page.
		AppPrefs.putString(app, "user_id", "1");
		ActivityController<VideoViewPlayingActivity> player = Robolectric.buildActivity(VideoViewPlayingActivity.class, playIntent()).setup();
		VideoViewPlayingActivity a = player.get();
		assertTrue(ServerRule.await(() -> a.videoView.isPlaying()));
		// 18.5 s of looper time. The position label truncates it to 00:18, and the video is 60 s
		// long.
		ShadowLooper.idleMainLooper(18500, TimeUnit.MILLISECONDS);
		assertEquals("00:18", ((TextView) a.findViewById(R.id.text_current_progress)).getText().toString());
		assertEquals("01:00", ((TextView) a.findViewById(R.id.text_total_time)).getText().toString());

		click(a.findViewById(R.id.bar_comment));
		assertEquals(CommentActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// Stops and restarts the same activity, as happens when another screen covers it. The
		// player must come back at 18.
		player.pause().stop();
		player.restart().start().resume();
		assertTrue(ServerRule.await(() -> a.videoView.isPlaying()));
		assertEquals(18, a.videoView.getCurrentPosition());
	}

	/** 高清 at 20 s goes on from 20 s. */
	@Test
	public void aQualitySwitchGoesOnFromTheSamePlace() throws Exception {
		VideoViewPlayingActivity a = Robolectric.buildActivity(VideoViewPlayingActivity.class, playIntent()).setup().get();
		assertTrue(ServerRule.await(() -> a.videoView.isPlaying()));
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		click(a.findViewById(R.id.high_button));
		assertTrue(ServerRule.await(() -> a.videoView.isPlaying()));
		assertEquals(20, a.videoView.getCurrentPosition());
		// The chosen quality is stored as 1 under play_qualit.
		assertEquals(1, AppPrefs.getInt(app, "play_qualit", 0));
	}

	@Test
	public void commentsListAndAWrittenCommentGoesFirst() throws Exception {
		VideoViewPlayingActivity a = Robolectric.buildActivity(VideoViewPlayingActivity.class, playIntent()).setup().get();
		// Here the tab_download tab lists the comments, and the seed has one.
		click(a.findViewById(R.id.tab_download));
		assertTrue(ServerRule.await(() -> a.comments.size() == 1));
		assertEquals("多兰盾确实稳", a.comments.get(0).con);

		click(a.findViewById(R.id.bar_comment)); // not signed in
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		AppPrefs.putString(app, "user_id", "1");
		click(a.findViewById(R.id.bar_comment));
		ShadowActivity.IntentForResult write = shadowOf(a).getNextStartedActivityForResult();
		// CommentActivity is built from the captured intent, and its result is later fed back to
		// the player.
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, write.intent).setup().get();
		c.contentEdit.setText("讲得清楚");
		click(c.sendButton);
		assertTrue(ServerRule.await(() -> c.isFinishing()));
		// The newest stored comment is the last row of the server's comments table.
		assertEquals("讲得清楚", Store.s(ServerRule.store().all("comments").get(ServerRule.store().all("comments").size() - 1), "con"));

		// Delivering the result puts the new comment at the top of the player's list, which is now
		// two long.
		shadowOf(a).receiveResult(write.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("讲得清楚", a.comments.get(0).con);
		assertEquals(2, a.comments.size());
	}

	/** Runs the main looper until the condition holds, for at most about 30 s (downloads wait 2 s between steps). */
	static boolean slowly(java.util.function.BooleanSupplier c) throws InterruptedException {
		// The || stops at the first await that succeeds.
		return ServerRule.await(c) || ServerRule.await(c) || ServerRule.await(c);
	}

	@Test
	public void cachingAVideoFetchesEverySegmentAndMarksTheRowDone() throws Exception {
		VideoViewPlayingActivity a = Robolectric.buildActivity(VideoViewPlayingActivity.class, playIntent()).setup().get();
		// The cache id is the MD5 of the video's playlist address.
		String vid = AppUtil.md5(Store.playlist("1"));
		VideoCacheDao dao = new VideoCacheDao(app);
		// Here the tab_reward tab is the cache button. Its row is first queued with status 3.
		click(a.findViewById(R.id.tab_reward));
		assertTrue(ServerRule.await(() -> dao.getStatus(vid) == 3));
		assertTrue(ServerRule.await(() -> "已缓存".equals(a.cacheView.getText().toString())));
		// Robolectric only records the service start, so the service is built and started by hand
		// below.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		assertTrue(slowly(() -> dao.getStatus(vid) == 1));
		// Stops the download manager once the row is done.
		DownloadManager.getInstance(app).stop();
		String dir = StorageUtils.getDownloadDir(app, app.getString(R.string.local_text)) + vid + "/";
		// Six segments, each 752 bytes, which is four 188-byte packets.
		for (int i = 0; i < 6; i++)
			assertEquals(188 * 4, new File(dir + i + ".ts").length());
		// a segment is logged before its playlist line is rewritten, so the last rewrite may land after the status
		assertTrue(ServerRule.await(() -> {
			try {
				String playlist = new String(Files.readAllBytes(new File(dir + vid + ".m3u8").toPath()), "UTF-8");
				// Done once the last segment points at its local file and no remote address is
				// left.
				return playlist.contains("file://" + dir + "5.ts") && !playlist.contains("http://");
			} catch (java.io.IOException e) {
				return false;
			}
		}));
	}

	@Test
	public void cachePageListsTheVideoAndPlaysItFromTheLocalFile() throws Exception {
		// Builds a finished cache by hand: three 188-byte segments of 2 s each, a playlist of
		// local file addresses, and then a row with status 1.
		String dir = StorageUtils.getDownloadDir(app, app.getString(R.string.local_text)) + "v1/", list = "";
		new File(dir).mkdirs();
		for (int i = 0; i < 3; i++) {
			Files.write(new File(dir + i + ".ts").toPath(), new byte[188]);
			list += "#EXTINF:2.0,\nfile://" + dir + i + ".ts\n";
		}
		Files.write(new File(dir + "v1.m3u8").toPath(), list.getBytes("UTF-8"));
		new VideoCacheDao(app).insertVideoCache("v1", "打野路线演示", Store.playlist("2"), 0, null, 3, 1, 1, "");

		CacheActivity page = Robolectric.buildActivity(CacheActivity.class).setup().get();
		ListView done = (ListView) page.findViewById(R.id.doneList);
		View row = done.getAdapter().getView(0, null, done);
		assertEquals("打野路线演示", ((TextView) row.findViewById(R.id.downloading_album_name)).getText().toString());
		// Three 188-byte files round to 0.00 GB.
		assertTrue(((TextView) page.findViewById(R.id.storageInfo)).getText().toString().startsWith("已缓存0.00 GB"));
		done.performItemClick(row, 0, 0);
		Intent play = shadowOf(page).getNextStartedActivity();
		// The page plays the local playlist and passes its file address as local_address.
		assertEquals("file://" + dir + "v1.m3u8", play.getStringExtra("local_address"));

		VideoViewPlayingActivity a = Robolectric.buildActivity(VideoViewPlayingActivity.class, play).setup().get();
		// Three 2 s segments give a duration of 6.
		assertTrue(ServerRule.await(() -> a.videoView.getDuration() == 6));
		assertEquals("已缓存", a.cacheView.getText().toString());
		// watch history
		assertTrue(ServerRule.await(() -> {
			try {
				// Playing the cached video puts it first in the history table, under id v1.
				return DbUtils.create(app).findAll(HistoryVideo.class).get(0).getId().equals("v1");
			} catch (Exception e) {
				return false;
			}
		}));
	}

	/** Tapping a caching row: queued (3) pauses (2), paused goes back in the queue (3) and starts the service. */
	@Test
	public void tappingACachingRowPausesAndQueuesIt() {
		VideoCacheDao dao = new VideoCacheDao(app);
		dao.insertVideoCache("q1", "上单出装演示", Store.playlist("1"), 0, null, 3, 3, 1, "");
		CacheActivity page = Robolectric.buildActivity(CacheActivity.class).setup().get();
		click(page.findViewById(R.id.cacheTab));
		ListView caching = (ListView) page.findViewById(R.id.cachingList);
		caching.performItemClick(null, 0, 0);
		assertEquals(2, dao.getStatus("q1"));
		// The adapter's view for the paused row reads 暂停.
		View row = caching.getAdapter().getView(0, null, caching);
		assertEquals("暂停", ((TextView) row.findViewById(R.id.downloading_size)).getText().toString());
		caching.performItemClick(null, 0, 0);
		assertEquals(3, dao.getStatus("q1"));
		Intent service = shadowOf(app).getNextStartedService();
		// Keeps the last started service, which must be DownloadService.
		while (shadowOf(app).peekNextStartedService() != null)
			service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
	}

	/** An mp4 comes in ten byte ranges of a tenth each (rounded up; the last one short) that make up the file. */
	@Test
	public void mp4IsFetchedInTenRangesThatMakeUpTheFile() throws Exception {
		String url = "http://v.answerhub.example/mp4/1.mp4";
		M3u8Downloader d = M3u8Downloader.getInstance(app);
		// The length returned by download is passed to both the record and the start.
		int length = d.download(url, "m1", 2);
		d.insertSegmentRecord("m1", "上单出装演示", 0, null, url, 4, length, 2, "");
		d.setSource(url, "m1");
		d.startDownload(length);
		VideoCacheDao dao = new VideoCacheDao(app);
		assertTrue(slowly(() -> dao.getStatus("m1") == 1));
		assertEquals(10, dao.getThreadLengths("m1").size());
		// Each range is ceil(length/10) long, and the tenth holds the rest. For example, 1005
		// bytes give nine ranges of 101 and a last one of 96.
		assertEquals(length - 9 * ((length + 9) / 10), (int) dao.getThreadLengths("m1").get(10));
		File mp4 = new File(StorageUtils.getDownloadDir(app, app.getString(R.string.local_text)) + "m1.mp4");
		byte[] served = new java.net.URL(url).openStream().readAllBytes();
		// The assembled file must equal, byte for byte, what the server sends for the address.
		assertTrue(Arrays.equals(served, Files.readAllBytes(mp4.toPath())));
	}

	/** Under 50 MB free nothing is cached and the app says there is no card. */
	@Test
	public void noCachingWithoutFreeSpace() throws Exception {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1000, 1000); // 4 MB
		new DownloadTask(app, "v2", "打野路线演示", 0, null, Store.playlist("2"), null, "").start();
		// The refusal is shown with the no-card toast text.
		assertTrue(ServerRule.await(() -> app.getString(R.string.tips_no_sdcard).equals(ShadowToast.getTextOfLatestToast())));
		// The refusal leaves v2's status at 0.
		assertEquals(0, new VideoCacheDao(app).getStatus("v2"));
	}
}
