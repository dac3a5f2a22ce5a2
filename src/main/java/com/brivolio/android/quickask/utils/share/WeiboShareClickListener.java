/*
 * Handles a click by posting to Sina Weibo through ShareSDK, then animating the share button
 * through the owning ShareDialog and closing the dialog. Unlike the WeChat listeners, it sends
 * only text and an image, with no share type or link field. Results go to the activity, which is
 * cast to PlatformActionListener.
 */
package com.brivolio.android.quickask.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WeiboShareClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final Activity activity;
	final boolean animate;
	final Dialog dialog;
	final String title;
	final String content;
	final String imageUrl;

	WeiboShareClickListener(ShareDialog owner, Activity activity, boolean animate, Dialog dialog,
			String title, String content, String imageUrl) {
		this.owner = owner;
		this.activity = activity;
		this.animate = animate;
		this.dialog = dialog;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
	}

	private void shareToWeibo() { // 分享到新浪微博
		Platform.ShareParams sp = new Platform.ShareParams();
		// ShareDialog passes the link as content, so the post text is the title directly followed
		// by the url, with no separator.
		sp.setText(title + content);
		sp.setImageUrl(imageUrl);
		Platform wBoo = ShareSDK.getPlatform(SinaWeibo.NAME);
		wBoo.setPlatformActionListener((PlatformActionListener) activity);
		wBoo.share(sp);
	}

	@Override
	public void onClick(View v) {
		if (!ClickDebounce.isDoubleClick()) {
			shareToWeibo();
			// 播放分享按钮边上的动画提示
			owner.playIconAnimation(activity, animate);
			dialog.dismiss();
		}
	}

}
