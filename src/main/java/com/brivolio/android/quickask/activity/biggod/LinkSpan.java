/*
 * A clickable text span that opens the expert's link in WebLinkActivity, passing bigGod.link as
 * the "url" extra, and draws the linked text green without an underline.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;
import com.brivolio.android.quickask.utils.LogUtils;

class LinkSpan extends ClickableSpan {
	final BgQuickAskActivity activity;

	LinkSpan(BgQuickAskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity.context, WebLinkActivity.class);
		intent.putExtra("url", activity.bigGod.link);
		activity.startActivity(intent);
		LogUtils.log(activity.bigGod.link);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Overriding updateDrawState replaces ClickableSpan's default look, which would use the
		// theme's link colour with an underline.
		ds.setColor(activity.context.getResources().getColor(R.color.green));
		ds.setUnderlineText(false);
	}
};
