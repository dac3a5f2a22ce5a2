/*
 * Text span for one Link inside a BaseQuestionDetial. Tapping it opens WebLinkActivity with the
 * link's URL in the "url" extra, and it is drawn in the question-title color.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;
import com.brivolio.android.quickask.bean.biggod.Link;

class LinkClickableSpan extends ClickableSpan {
	final Link link;
	final BaseQuestionDetial activity;

	LinkClickableSpan(BaseQuestionDetial activity, Link link) {
		super();
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebLinkActivity.class);
		intent.putExtra("url", link.getLink());
		activity.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(activity.getResources().getColor(
				R.color.colorQuestionTitle));
		// Overriding without calling super replaces ClickableSpan's default link color and
		// underline; the underline is switched off explicitly.
		ds.setUnderlineText(false);
	}

}
