/*
 * Posts to Sina Weibo through ShareSDK on click, sending only text and an image URL. It then calls
 * recordShare and dismisses the dialog, with results going to the context as its
 * PlatformActionListener.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.brivolio.android.quickask.utils.ClickDebounce;

class WeiboShareListener implements View.OnClickListener {
	
	final boolean flag;

	final Dialog dialog;

	final DetailsBaseActivity activity;

	final Context context;

	final String title;

	final String text;

	final String imageUrl;

	WeiboShareListener(DetailsBaseActivity activity, Context context,
			boolean flag, Dialog dialog, String title, String text,
			String image) {
		this.activity = activity;
		this.context = context;
		this.flag = flag;
		this.dialog = dialog;
		this.title = title;
		this.text = text;
		this.imageUrl = image;
	}

	@Override
	public void onClick(View view) {
		// Debounced like the WeChat listeners: a detected double click does nothing.
		if (!ClickDebounce.isDoubleClick()) {
			share();
			activity.recordShare(context, flag);
			dialog.dismiss();
		}
	}

	private void share() {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		// Title and text are joined with no separator: title "Q" and text "A" give "QA".
		shareParams.setText(title + text);
		shareParams.setImageUrl(imageUrl);
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		// context must implement PlatformActionListener, or the cast throws.
		weibo.setPlatformActionListener((PlatformActionListener) context);
		weibo.share(shareParams);

	}
}
