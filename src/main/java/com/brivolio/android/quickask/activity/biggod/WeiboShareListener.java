/*
 * Posts a Sina Weibo status through ShareSDK on click. The text is a fixed prefix plus the text
 * given at construction, with no url or image, and BgApplyActivity gets the share callbacks.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.sina.weibo.SinaWeibo.ShareParams;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WeiboShareListener implements android.view.View.OnClickListener {
    final BgApplyActivity activity;
    final String text;
    WeiboShareListener(BgApplyActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    // 新浪微博分享
    private void shareToWeibo() {
        ShareParams sp = new ShareParams();
        // A space separates the prefix from the caller's text; for example, text "abc" posts the
        // prefix followed by " abc".
        sp.setText("1006快问 " + text);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(activity);
        weibo.share(sp);
    }

    @Override
    public void onClick(View arg0) {
        // A quick repeat tap flagged by isDoubleClick is dropped, so rapid taps post once.
        if (!ClickDebounce.isDoubleClick()) {
            shareToWeibo();
        }
    }
}
