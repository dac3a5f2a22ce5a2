/*
 * Uses the same web-page share flow as the Moments listener, but aimed at the WeChat friends
 * platform. It builds ShareParams with SHARE_WEBPAGE, shares, then calls recordShare, then
 * dismisses the dialog.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WechatShareListener implements View.OnClickListener {

	final boolean flag;

	final Dialog dialog;

	final DetailsBaseActivity activity;

	final Context context;

	final String title;

	final String imageUrl;

	final String url;

	WechatShareListener(DetailsBaseActivity activity, Context context,
			boolean flag, Dialog dialog, String title, String imageUrl,
			String url) {
		this.activity = activity;
		this.context = context;
		this.flag = flag;
		this.dialog = dialog;
		this.title = title;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		if (!ClickDebounce.isDoubleClick()) {
			// recordShare runs regardless of the share's outcome, which arrives separately through
			// the PlatformActionListener.
			share();
			activity.recordShare(context, flag);
			dialog.dismiss();
		}
	}

	private void share() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setImageUrl(imageUrl);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		// The cast requires context to implement PlatformActionListener; otherwise it throws
		// ClassCastException here.
		wechat.setPlatformActionListener((PlatformActionListener) context);
		wechat.share(sp);

	}

}
