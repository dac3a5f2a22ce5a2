/*
 * Handles the reply to the Weibo short-URL request, and whenever it shares, it ends in
 * activity.shareUrl. A network failure or a malformed body shares the long url as given. Otherwise
 * the first entry of urls supplies url_short.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for a URL shortening request; shares the short link, or the original url when none
 * comes back.
 */
class DetailsShortUrlCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final DetailsBaseActivity activity;

    /**
     * The long URL that was sent for shortening, used as the fallback.
     */
    final String url;

    @SuppressLint("ShowToast")
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
        // A failed request still opens the share dialog, with the long url.
        activity.shareUrl(url);
    }

    @Override
    public void onSuccess(
      final com.lidroid.xutils.http.ResponseInfo<String> response) {
      try {
        // 读取返回的短链地址
        final JSONObject shortUrlObject = new JSONObject(response.result);
        String shortUrl = "";
        // A missing "urls" array shares nothing at all, unlike the fallbacks below.
        JSONArray subObject = shortUrlObject.optJSONArray("urls");
        if (subObject != null) {
          // An empty array throws JSONException here, which falls back to the original url.
          if (subObject.get(0) != null) {
            JSONObject urlObject = (JSONObject) subObject.get(0);
            // For example, {"urls":[{"url_short":"s"}]} shares s.
            shortUrl = urlObject.optString("url_short", "");
            // An empty "url_short" falls back to the original url.
            shortUrl = TextUtils.isEmpty(shortUrl) ? url : shortUrl;
            activity.shareUrl(shortUrl);
          }
        }
      } catch (JSONException e) {
        activity.shareUrl(url);
      }
    }

    DetailsShortUrlCallback(final DetailsBaseActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
}
