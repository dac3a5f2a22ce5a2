/*
 * Joins the recognised words from a speech result whose "ws" array holds one entry per word, each
 * with a "cw" candidate list. It takes the "w" text of the first candidate for each word. On
 * malformed input it returns whatever was joined before the error.
 */
package com.brivolio.android.quickask.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Json结果解析类
 */
public class SpeechResultParser {

	public static String parseWords(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
