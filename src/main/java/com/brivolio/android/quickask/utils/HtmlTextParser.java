/*
 * Turns a small subset of HTML into styled text in three passes over the string. Anchor tags are
 * replaced by their title or text and their ranges are recorded. Strong tags are stripped and
 * their ranges made bold, with the recorded link ranges shifted to match. Img tags are drawn over
 * with a cached or default picture, and the link ranges become LinkSpans last. Any exception makes
 * the method return null instead of partial text.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Xml;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

import com.brivolio.android.quickask.AppConfig;

public class HtmlTextParser {
	/**
	 * Root of the image cache; it must match ImageDownloader's cacheDir so that the files it saves
	 * are found here.
	 */
	static String appPath = AppConfig.appPath;

	public static SpannableStringBuilder parseHtml(String text, Context context) {
		AppUtil.spToPx(context, 15);
		SpannableStringBuilder ssb = null;
		try {
			// Each entry holds start, end, shown text and href, which is the layout LinkSpan
			// reads, taking the href from index 3.
			List<Object[]> href_points = new ArrayList<Object[]>();
			// 匹配链接
			Pattern pattern = Pattern
					.compile("<(a)[^>]+>([^>]+/(a)+>)*");
			Matcher m = pattern.matcher(text);
			while (m.find()) {
				String group = m.group();
				String[] b = new String[5];
				parseTag(group, b);
				// A link with no title or text shows its href, or nothing if that is missing too.
				if (b[4] == null) {
					b[4] = b[0] != null ? b[0] : "";
				}
				Object[] b1 = new Object[5];
				// The matcher keeps walking the original string while text shrinks with each
				// replacement, so positions come from indexOf on the current text and not from
				// m.start().
				b1[0] = text.indexOf(group);
				text = text.replace(group, b[4]);
				b1[1] = (Integer) b1[0] + b[4].length();
				b1[2] = b[4];
				b1[3] = b[0];
				href_points.add(b1);
			}
			List<String[]> strong_points = new ArrayList<String[]>();
			// 匹配strong 后加粗显示
			pattern = Pattern.compile("<strong>([^<]*)</strong>");
			m = pattern.matcher(text);
			while (m.find()) {
				String group = m.group();
				String[] b = new String[5];
				// Skipping the 8 characters of "<strong>" and the 9 of "</strong>" leaves only the
				// inner text.
				b[0] = group.substring(8, group.length() - 9);
				b[1] = text.indexOf(group) + "";// start
				text = text.replaceFirst("<strong>", "").replaceFirst(
						"</strong>", "");
				b[2] = Integer.parseInt(b[1]) + b[0].length() + "";// end
				// Removing the tags moves later text to the left, so link positions already
				// recorded are shifted through shiftPos.
				for (Object[] h : href_points) {
					h[0] = shiftPos((Integer) h[0], Integer.parseInt(b[1]), b[0].length());
					h[1] = shiftPos((Integer) h[1], Integer.parseInt(b[1]), b[0].length());
				}
				strong_points.add(b);
			}

			ssb = new SpannableStringBuilder(text);
			for (Object[] s : strong_points) {
				StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD); // 加粗
				ssb.setSpan(b, Integer.parseInt((String) s[1]), Integer.parseInt((String) s[2]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// 匹配图片
			pattern = Pattern.compile("<(img)[^>]+>([^>]+/(img)+>)*");
			m = pattern.matcher(text);
			while (m.find()) {
				String group = m.group();
				String[] b = new String[5];
				parseTag(group, b);
				// parseTag leaves the height in b[1] and the width in b[2]. Only images sized 1 to
				// 100 in both are drawn, the same filter ImageDownloader applies.
				if (group.startsWith("<img")) {
					if (Integer.parseInt(b[2])<=100&&Integer.parseInt(b[1])<=100&&Integer.parseInt(b[2])>0&&Integer.parseInt(b[1])>0) {
						String url = AppUtil.md5(b[0]);
					
					String[] type = b[0].split("\\.");
					String typeString = type[type.length-1];
					String filePath = appPath+"/1006/quickask/cacheimg/" +url+"."+ typeString;
						File photo = new File(filePath);
					if (photo.exists()) {
					 
						Bitmap bitmap = BitmapFactory.decodeFile(filePath);
						Drawable drawable = new BitmapDrawable(bitmap);
						// The image is drawn at twice its intrinsic size over the span of the
						// whole tag.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
						ImageSpan imageSpan = new CenteredImageSpan(drawable);
						ssb.setSpan(imageSpan, m.start(),
								m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {		
						// 本地没有缓存时显示默认图片
						Bitmap bitmap =BitmapFactory.decodeStream(context.getAssets().open("defalt.png"));
						Drawable drawable = new BitmapDrawable(bitmap);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
						ImageSpan imageSpan = new CenteredImageSpan(drawable);
						ssb.setSpan(imageSpan, m.start(),m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}else {
					// Everything from the rejected tag onward is cut, and the early return also
					// skips adding the link spans.
					ssb.delete(m.start(), ssb.length());// 图片尺寸不符合时只保留图片前的文本并返回
					return ssb;
				}
				}
			}
			for (Object[] a : href_points) {
				LinkSpan linkSpan = new LinkSpan(context, a);
				ssb.setSpan(linkSpan, (Integer) a[0], (Integer) a[1],
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			LogUtils.log(HtmlTextParser.class, e.toString());
			ssb = null;
		}
		return ssb;
	}
 
 
 
	/**
	 * Maps a position in the text before one strong pair was removed to the text after. With the
	 * tag at start 10 and an inner length of 4, the pair spans 10..30. Position 31 becomes 14,
	 * position 20 becomes 12, and position 5 stays.
	 */
	private static int shiftPos(int p, int start, int len) {
		if (p >= start + len + 17) {
			return p - 17;
		}
		if (p >= start + 8) {
			return p - 8;
		}
		return p;
	}

	/**
	 * Fills b with what one tag yields: b[0] href or src, b[1] height, b[2] width, b[3] tag name,
	 * and b[4] the title or else the first text. Parse errors are swallowed, leaving whatever was
	 * already set.
	 */
	private static void parseTag(String tag,String[] b) {
		XmlPullParser p = Xml.newPullParser();
		int event;
		try {
			p.setInput(new StringReader(tag)); // 解析xml
			event = p.getEventType(); // 判断类型
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					if ("a".equals(p.getName())) {
						b[3] = "a"; 
						int count = p.getAttributeCount();
						for (int i = 0; i < count; i++) {
							String name = p.getAttributeName(i);
							if ("href".equals(name)) {
								b[0] = p.getAttributeValue(i);
							}
							if ("title".equals(name)) { 
								b[4] = p.getAttributeValue(i); 
							}
						}
						b[1] = "0";
						b[2] = "0";
					}
					if ("img".equals(p.getName())) {
						int count = p.getAttributeCount();
						b[3] = "img";
						b[1] = "0";
						b[2] = "0";
						for (int i = 0; i < count; i++) {
							String name = p.getAttributeName(i);
							if ("src".equals(name)) {
								b[0] = p.getAttributeValue(i);
							}
							if ("height".equals(name)) {
								b[1] = p.getAttributeValue(i);
								// 当宽/高 为空的时候设置 默认值
								if (TextUtils.isEmpty(b[1])) {
									b[1] = "0";
								}
							}
							if ("width".equals(name)) {
								b[2] = p.getAttributeValue(i);
								// 当宽/高 为空的时候设置 默认值
								if (TextUtils.isEmpty(b[2])) {
									b[2] = "0";
								}
							}
						}
					}
					break;
				case XmlPullParser.TEXT:
					// A title read on the start tag wins over the text that follows it.
					if (b[4] == null) {
						b[4] = p.getText();
					}
					break;
				}
				event = p.next(); // 设置下一个解析
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
}
