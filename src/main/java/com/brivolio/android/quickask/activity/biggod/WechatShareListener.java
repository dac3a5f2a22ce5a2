/*
 * Sends the given url to a WeChat chat as a webpage share through ShareSDK on click. The share
 * uses a fixed title and icon, and results go to BgApplyActivity.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo.ShareParams;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WechatShareListener implements View.OnClickListener {
    final BgApplyActivity activity;
    final String url;
    WechatShareListener(BgApplyActivity activity,
                        String url) {
        this.activity = activity;
        this.url = url;
    }

    // 微信分享
    private void shareToWechat() {
        ShareParams sp = new ShareParams();
        sp.setTitle("1006快问");
        sp.setImageUrl("http://img.example/images/icon/128.png");
        // The url is fixed at construction, so every click shares the same page.
        sp.setUrl(url);
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        Platform weibo = cn.sharesdk.framework.ShareSDK
                .getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);
        weibo.setPlatformActionListener(activity); // 设置分享事件回调
        // 执行图文分享
        weibo.share(sp);
    }

    @Override
    public void onClick(View v) {
        // A tap that isDoubleClick flags as a quick repeat is ignored, so only the first of a
        // burst of taps shares.
        if (!ClickDebounce.isDoubleClick()) {
            shareToWechat();
        }
    }
}
