/*
 * Blurs a bitmap in software with a separable box blur over its ARGB pixel array.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊（头像背景）
 */
public class BitmapBlur {

	/**
	 * 返回模糊后的新图，原图不变：横竖各做一遍半径为radius的均值模糊。
	 */
	public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		// The first pass runs along rows (step 1, next row w apart) and the second along columns
		// (step w, next column 1 apart), with len and lines swapped. The final result lands back
		// in pixels.
		boxBlur(pixels, temp, w, h, radius, 1, w);
		boxBlur(temp, pixels, h, w, radius, w, 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * 沿一个方向模糊：每行有len个点，点间隔step，行间隔lineStep
	 */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges and n counts only real samples, so edge
				// pixels average fewer values; for example, radius 2 at i 0 averages 3 pixels.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int c = in[base + k * step];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Integer division truncates each channel, and alpha is averaged in the same way
				// as the colours.
				out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
