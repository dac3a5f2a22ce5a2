// 替身: 百度播放器 SDK (cyberplayer) 的 BVideoView (该 SDK 无法取得)。只有代码用到的成员。
// 不解码也不显示画面: setVideoPath 后从给定的文件或播放列表读出时长 (m3u8 累加 #EXTINF, mp4 读 mvhd;
// 网址经 HTTP 读取, file:// 和路径读本地文件), 然后报告 prepared; 播放时位置随 SystemClock.uptimeMillis 前进,
// seekTo 可改变它, 到时长末尾报告 completion; 源打不开时报告 error。stopPlayback 之后再 start, 像平台的视频视图
// 在画面回来时那样, 重新打开上次的源并再报告 prepared。时间单位与原 SDK 一样是秒。
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class BVideoView extends View {

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	/** 读不出时长时用的时长 (秒) */
	private static final int DEFAULT_DURATION = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private int source; // 每次 setVideoPath/stopPlayback 加一, 旧的读取结果作废
	private String path; // 上次 setVideoPath 的源
	private boolean stopped; // stopPlayback 之后还没有新的源
	private boolean prepared;
	private boolean startWanted;
	private long durationMs;
	private long positionMs; // 不走时的位置
	private long startedAt = -1; // 走时起点 (uptimeMillis), -1 表示没在播放

	private final Runnable end = new Runnable() {
		public void run() {
			synchronized (BVideoView.this) {
				if (startedAt < 0 || position() < durationMs) {
					return;
				}
				positionMs = durationMs;
				startedAt = -1;
			}
			if (completionListener != null) {
				completionListener.onCompletion();
			}
		}
	};

	public BVideoView(Context context) {
		super(context);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 百度云的密钥; 这里没有要验证的服务 */
	public static void setAKSK(String accessKey, String secretKey) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	/** 这里不产生缓冲/信息事件 */
	public void setOnInfoListener(OnInfoListener l) {
	}

	/** 不解码, 没有解码方式可选 */
	public void setDecodeMode(int mode) {
	}

	/** 不显示画面, 也就没有缓冲信息可显示 */
	public void showCacheInfo(boolean show) {
	}

	public void setVideoPath(final String path) {
		final int mySource;
		synchronized (this) {
			stopPlayback();
			this.path = path;
			stopped = false;
			mySource = source;
		}
		Thread reader = new Thread(new Runnable() {
			public void run() {
				long ms;
				try {
					ms = readDuration(path) * 1000L;
				} catch (IOException e) {
					ms = -1;
				}
				final long read = ms;
				handler.post(new Runnable() {
					public void run() {
						onRead(mySource, read);
					}
				});
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	private void onRead(int mySource, long ms) {
		synchronized (this) {
			if (mySource != source) {
				return;
			}
			if (ms >= 0) {
				prepared = true;
				durationMs = ms > 0 ? ms : DEFAULT_DURATION * 1000L;
				positionMs = Math.min(positionMs, durationMs);
			}
		}
		if (ms < 0) {
			if (errorListener != null) {
				errorListener.onError(1, 0);
			}
			return;
		}
		if (preparedListener != null) {
			preparedListener.onPrepared();
		}
		synchronized (this) {
			if (startWanted) {
				start();
			}
		}
	}

	public synchronized void start() {
		if (stopped && path != null) {
			setVideoPath(path);
		}
		startWanted = true;
		if (prepared && startedAt < 0) {
			startedAt = SystemClock.uptimeMillis();
			scheduleEnd();
		}
	}

	public synchronized void resume() {
		start();
	}

	public synchronized void pause() {
		startWanted = false;
		positionMs = position();
		startedAt = -1;
		handler.removeCallbacks(end);
	}

	public synchronized void stopPlayback() {
		pause();
		source++;
		stopped = true;
		prepared = false;
		durationMs = 0;
		positionMs = 0;
	}

	public synchronized void seekTo(int seconds) {
		positionMs = Math.max(0, seconds * 1000L);
		if (prepared) {
			positionMs = Math.min(positionMs, durationMs);
		}
		if (startedAt >= 0) {
			startedAt = SystemClock.uptimeMillis();
			scheduleEnd();
		}
	}

	public synchronized int getCurrentPosition() {
		return (int) (position() / 1000);
	}

	public synchronized int getDuration() {
		return (int) (durationMs / 1000);
	}

	public synchronized boolean isPlaying() {
		return startedAt >= 0;
	}

	private long position() {
		long ms = positionMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
		return prepared ? Math.min(ms, durationMs) : ms;
	}

	private void scheduleEnd() {
		handler.removeCallbacks(end);
		handler.postAtTime(end, startedAt + durationMs - positionMs);
	}

	/** 秒; 源打不开时抛出 IOException, 打开了但读不出时长时返回 0 */
	private static int readDuration(String path) throws IOException {
		InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
		try {
			return path.contains(".m3u8") ? playlistDuration(in) : mp4Duration(new DataInputStream(in));
		} catch (IOException | RuntimeException e) {
			return 0;
		} finally {
			in.close();
		}
	}

	private static int playlistDuration(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		double seconds = 0;
		for (String line; (line = reader.readLine()) != null;) {
			if (line.startsWith("#EXTINF:")) {
				seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
			}
		}
		return (int) Math.round(seconds);
	}

	/** 顺着 box 找 moov 里的 mvhd, 读出 timescale 和 duration */
	private static int mp4Duration(DataInputStream in) throws IOException {
		while (true) {
			long size = in.readInt() & 0xffffffffL;
			byte[] type = new byte[4];
			in.readFully(type);
			String name = new String(type, "ISO-8859-1");
			long header = 8;
			if (size == 1) {
				size = in.readLong();
				header = 16;
			}
			if (name.equals("moov")) {
				continue; // 进入 moov 的子 box
			}
			if (name.equals("mvhd")) {
				int version = in.readUnsignedByte();
				in.skipBytes(3 + (version == 1 ? 16 : 8));
				long timescale = in.readInt() & 0xffffffffL;
				long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
				return (int) Math.round((double) duration / timescale);
			}
			for (long left = size - header; left > 0;) {
				long n = in.skip(left);
				if (n <= 0) {
					if (in.read() < 0) {
						throw new EOFException();
					}
					n = 1;
				}
				left -= n;
			}
		}
	}
}
