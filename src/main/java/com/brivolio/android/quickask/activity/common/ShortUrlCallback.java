/*
 * Handles a URL-shortening reply for BaseQuestionDetial by passing either the short URL or the
 * original back to activity.shortenUrl.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShortUrlCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final String originalUrl;

	final BaseQuestionDetial activity;

	ShortUrlCallback(BaseQuestionDetial activity, String originUrl) {
		this.activity = activity;
		this.originalUrl = originUrl;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// A network failure falls back to the original URL.
		activity.shortenUrl(originalUrl);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> h) {
		try {
			JSONArray array = new JSONObject(h.result)
					.optJSONArray("urls");
			// array.get(0) throws JSONException on an empty "urls" array, and the catch turns that
			// into the original URL.
			if (array != null && array.get(0) != null) {
				String shortUrl = ((org.json.JSONObject) array.get(0))
						.optString("url_short", "");
				// An absent or empty "url_short" also yields originalUrl.
				String url = TextUtils.isEmpty(shortUrl) ? originalUrl
						: shortUrl;
				activity.shortenUrl(url);
			}
		} catch (JSONException e) {
			activity.shortenUrl(originalUrl);
		}
	}

}
