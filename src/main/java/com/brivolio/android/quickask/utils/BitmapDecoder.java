/*
 * Keeps the shared picked-image state in static lists and decodes files scaled down so that each
 * side is at most MAX_SIZE. Every flow that picks images reads and writes these same lists, so
 * state left by one flow is seen by the next until the lists are cleared.
 */
package com.brivolio.android.quickask.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图状态：已选图片的路径、解码后的图片、已保存的压缩图文件名，以及已解码到的位置。
 * 提问、大神私聊、回答和评论的选图流程共用这些静态列表。
 */
public class BitmapDecoder {
	/** 解码后的图片，与pathList一一对应 */
	public static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	/** 选中图片的路径 */
	public static List<String> pathList = new ArrayList<String>();
	/** 保存到formats目录的压缩图文件 */
	public static List<String> nameList = new ArrayList<String>();
	/** pathList中已解码的张数 */
	public static int selectedIndex = 0;

	/** 解码后宽高都不超过该值 */
	static final int MAX_SIZE = 1000;

	/**
	 * 按2的幂缩小解码，直到宽高都不超过MAX_SIZE，例如3000x2000的图inSampleSize为4，得到750x500。
	 */
	public static Bitmap decodeSampledBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 先只读尺寸
		options.inJustDecodeBounds = true;
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int scale = 0;
		// Halves until both sides fit. For example, 1500x800 gives 1500 > 1000, so scale becomes
		// 1; then 750 fits, so inSampleSize is 2. An image already within 1000 keeps scale 0 and
		// inSampleSize 1.
		while ((options.outWidth >> scale) > MAX_SIZE || (options.outHeight >> scale) > MAX_SIZE) {
			scale++;
		}
		options.inSampleSize = 1 << scale;
		// The stream is reopened because the bounds pass has already read and closed the first
		// one.
		options.inJustDecodeBounds = false;
		in = new BufferedInputStream(new FileInputStream(path));
		// This may be null when the file does not decode as an image.
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
