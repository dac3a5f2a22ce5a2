/*
 * Converts Chinese text to toneless pinyin with pinyin4j and picks an index letter for sorting
 * names.
 */
package com.brivolio.android.quickask.utils;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音转换处理类
 */
public class PinyinUtils {
	/**
	 * 将字符串转化为拼音
	 * 
	 * @param hz
	 *            字符串
	 * @return 转化后的拼音
	 */
	public static String toPinyin(String hz) {
		// 设置拼音转换格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// Tones are dropped, and ü is kept as a Unicode character.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
		// 保存每个字的拼音
		StringBuffer sb = new StringBuffer();
		try {
			for (int i = 0; i < hz.length(); i++) {
				String[] py = PinyinHelper.toHanyuPinyinStringArray(
						hz.charAt(i), format);
				if (py != null) {
					// A character with several readings uses its first one. Characters with no
					// pinyin, such as Latin letters, are copied unchanged.
					sb.append(py[0]);
				} else {
					sb.append(hz.charAt(i));
				}
				// Every character, including the last, is followed by a space, so "中a" becomes
				// "zhong a ".
				sb.append(" ");
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return sb.toString().toLowerCase();
	}

	/**
	 * 获取字符串的首字母
	 * 
	 * @param str
	 *            字符串
	 * @return 首字母
	 */
	public static String getFirstLetter(String str) {
		// Returns "#" for null, for blank text and for any first character that is not an ASCII
		// letter. " bob" gives "B", while a Chinese first character gives "#" because no pinyin is
		// used here.
		String head = "#";
		if (str == null) {
			return head;
		} else if (str.trim().length() == 0) {
			return head;
		} else {
			char c = str.trim().substring(0, 1).charAt(0);
			// 正则表达式，判断首字母是否是英文字母
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				head = (c + "").toUpperCase();
			}
		}
		return head;
	}
}
