/*
 * Helpers for video downloads with no shared state. They build and create a download directory on
 * the SD card, report free bytes on external storage, classify a URL by extension, and pick one
 * playback address by quality with a fallback.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 视频下载用的存储目录、剩余空间和地址选择
 */
public class StorageUtils {

	/**
	 * SD卡下的subDir目录，以"/"结尾，不存在时创建；SD卡不可用时返回""
	 */
	public static String getDownloadDir(Context context, String subDir) {
		String sdPath = AppUtil.getSdCardPath();
		if (sdPath == null) {
			return "";
		}
		String dir = sdPath + "/" + subDir;
		// For example, subDir "videos" gives "<sd>/videos/". A subDir already ending in "/" gets
		// no extra slash.
		if (!dir.endsWith("/")) {
			dir += "/";
		}
		new File(dir).mkdirs();
		return dir;
	}

	/**
	 * 存储根目录
	 */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * 存储上剩余的字节数
	 */
	public static long getAvailableSpace(Context context) {
		StatFs fs = new StatFs(getStoragePath());
		// The cast comes before the multiply, so the product is computed in long and cannot
		// overflow int on large storage.
		return (long) fs.getAvailableBlocks() * fs.getBlockSize();
	}

	/**
	 * 1: m3u8列表，2: mp4文件，其他为0
	 */
	public static int getVideoType(String url) {
		String lower = url.toLowerCase();
		// .m3u8 is checked first, so a URL containing both extensions counts as 1.
		if (lower.contains(".m3u8")) {
			return 1;
		} else if (lower.contains(".mp4")) {
			return 2;
		}
		return 0;
	}

	/**
	 * 按清晰度（0标清，1高清，2超清）取地址，该清晰度没有地址时依次取标清、高清、超清中第一个不为空的；
	 * 都为空时[0]为""
	 */
	public static String[] pickNonEmpty(String addr, String addrHigh, String addrSuper, int qualityIndex) {
		String[] addrs = { addr, addrHigh, addrSuper };
		// An out-of-range qualityIndex also goes to the loop. For example, quality 1 with an empty
		// addrHigh returns addr if addr is non-empty, otherwise addrSuper.
		if (qualityIndex >= 0 && qualityIndex < addrs.length && !TextUtils.isEmpty(addrs[qualityIndex])) {
			return new String[] { addrs[qualityIndex] };
		}
		for (String a : addrs) {
			if (!TextUtils.isEmpty(a)) {
				return new String[] { a };
			}
		}
		return new String[] { "" };
	}
}
