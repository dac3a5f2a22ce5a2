package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShortUrlCallback extends com.b.a.e.a.d<String> {

	final String originalUrl;

	final BaseQuestionDetial activity;

	ShortUrlCallback(BaseQuestionDetial activity, String originUrl) {
		this.activity = activity;
		this.originalUrl = originUrl;
	}

	@SuppressLint("ShowToast")
	@Override
	public void a(com.b.a.d.c error, String msg) {
	}

	@Override
	public void a(com.b.a.e.h<String> h) {
		try {
			JSONArray array = new JSONObject(h.a)
					.optJSONArray("urls");
			// With no "urls" array shortenUrl is never called, while malformed JSON, including an
			// empty array, falls back to the original link.
			if (array != null && array.get(0) != null) {
				String shortUrl = ((org.json.JSONObject) array.get(0))
						.optString("url_short", "");
				String url = TextUtils.isEmpty(shortUrl) ? originalUrl
						: shortUrl;
				activity.shortenUrl(url);
			}
		} catch (JSONException e) {
			activity.shortenUrl(originalUrl);
		}
	}

}
