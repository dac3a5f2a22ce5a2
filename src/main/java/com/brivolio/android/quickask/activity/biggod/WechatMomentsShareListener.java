/*
 * Shares a web link to WeChat Moments through ShareSDK on click. The share uses a fixed title and
 * icon image plus the url given at construction. BgApplyActivity receives the result as the
 * platform action listener.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo.ShareParams;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WechatMomentsShareListener implements View.OnClickListener {
    final BgApplyActivity activity;
    final String url;
    WechatMomentsShareListener(BgApplyActivity activity,
                               String url) {
        this.activity = activity;
        this.url = url;
    }

    // 微信朋友圈分享
    private void shareToWechatMoments() {
        ShareParams sp = new ShareParams();
        sp.setTitle("1006快问");
        sp.setImageUrl("http://img.example/images/icon/128.png");
        // The url is fixed at construction, so every click shares the same page.
        sp.setUrl(url);
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        Platform weibo = cn.sharesdk.framework.ShareSDK
                .getPlatform(cn.sharesdk.wechat.moments.WechatMoments.NAME);
        weibo.setPlatformActionListener(activity);
        weibo.share(sp);
    }

    @Override
    public void onClick(View v) {
        // When isDoubleClick reports a too-quick repeat tap, the share is skipped, so rapid taps
        // do not start a second share.
        if (!ClickDebounce.isDoubleClick()) {
            shareToWechatMoments();
        }
    }
}
