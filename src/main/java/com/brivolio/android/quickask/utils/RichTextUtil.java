/*
 * Styles the answer editor's text without changing a single character. Each <图片>id</图片> tag whose
 * id maps to a local file is covered by an image span. Each <a href> tag gets a clickable
 * AnswerLinkSpan. Tags with no file, a null decode or an IOException stay as plain text. The
 * returned builder still holds the full tag text, so its length and content match the input.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 回答编辑框的内容解析：文字原样保留（提交时整段发给服务器），
 * <图片>id</图片>有本地文件时显示成图片，<a href="url">标题</a>可点击打开网页。
 */
public class RichTextUtil {
	/**
	 * The non-greedy group makes two tags in one string match separately instead of as one long
	 * run.
	 */
	static final Pattern IMAGE_TAG = Pattern.compile("<图片>(.*?)</图片>");
	static final Pattern LINK_TAG = Pattern.compile("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>");

	/**
	 * @param imageFiles 上传图片时服务器返回的id到本地文件
	 */
	public static CharSequence parse(String text, Context context, HashMap<String, File> imageFiles) {
		// Spans cover the tag characters themselves, so offsets from the matcher on text stay
		// valid in ssb.
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
		Matcher m = IMAGE_TAG.matcher(text);
		while (m.find()) {
			File file = imageFiles.get(m.group(1));
			if (file == null) {
				continue;
			}
			try {
				Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(file.getPath());
				if (bitmap == null) {
					continue;
				}
				Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				// 宽度超过屏幕时等比缩小
				int width = Math.min(bitmap.getWidth(), maxWidth);
				// This keeps the aspect ratio. A 2160x1080 bitmap on a 1080-pixel-wide screen gets
				// bounds 1080x540. Multiplying before dividing keeps integer precision.
				drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
				ssb.setSpan(new CenteredImageSpan(drawable), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		m = LINK_TAG.matcher(text);
		while (m.find()) {
			// 与HtmlTextParser的链接参数相同：起点、终点、标题、地址
			Object[] args = { m.start(), m.end(), m.group(2), m.group(1) };
			ssb.setSpan(new AnswerLinkSpan(m.group(1), context, args), m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}
}
