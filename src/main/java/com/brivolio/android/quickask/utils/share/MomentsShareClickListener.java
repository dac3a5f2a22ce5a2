/*
 * Handles a click by sharing a web page, made of a title, an image and a link, to WeChat Moments
 * through ShareSDK, then animating the share button through the owning ShareDialog and closing the
 * dialog. Share results go to the activity, which is cast to PlatformActionListener.
 */
package com.brivolio.android.quickask.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivolio.android.quickask.utils.ClickDebounce;

class MomentsShareClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final Activity activity;
	final boolean animate;
	final Dialog dialog;
	final String title;
	final String imageUrl;
	final String url;

	MomentsShareClickListener(ShareDialog owner, Activity activity, boolean animate, Dialog dialog,
			String title, String imageUrl, String url) {
		this.owner = owner;
		this.activity = activity;
		this.animate = animate;
		this.dialog = dialog;
		this.title = title;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	private void shareToMoments() { // 分享到微信朋友圈
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setImageUrl(imageUrl);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
		// The activity must implement PlatformActionListener; otherwise this cast throws
		// ClassCastException at click time.
		wechat_moment.setPlatformActionListener((PlatformActionListener) activity);
		wechat_moment.share(sp);
	}

	@Override
	public void onClick(View v) {
		// A click that ClickDebounce reports as a double click is ignored completely: nothing is
		// shared, animated or dismissed.
		if (!ClickDebounce.isDoubleClick()) {
			shareToMoments();
			// 播放分享按钮边上的动画提示
			owner.playIconAnimation(activity, animate);
			dialog.dismiss();
		}
	}

}
