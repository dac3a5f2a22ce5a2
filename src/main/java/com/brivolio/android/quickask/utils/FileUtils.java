/*
 * Sums file sizes recursively over a file tree.
 */
package com.brivolio.android.quickask.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 目录下所有文件的总字节数（含子目录）；传入文件时返回该文件大小
	 */
	public static long getDirSize(File dir) {
		if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles returns null for a missing or unreadable directory, which then counts as 0
		// bytes.
		if (files != null) {
			for (File file : files) {
				size += getDirSize(file);
			}
		}
		return size;
	}
}
