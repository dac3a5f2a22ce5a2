/*
 * Span that makes a piece of text in BgQuestionDetailActivity open its Link in WebLinkActivity,
 * passing the address as the "url" extra.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;
import com.brivolio.android.quickask.bean.biggod.Link;

class LinkClickableSpan extends ClickableSpan {
	
	final BgQuestionDetailActivity activity;
	final Link link;

	LinkClickableSpan(BgQuestionDetailActivity bgQuestionDetailActivity, Link link) {
		this.activity = bgQuestionDetailActivity;
		this.link = link;
	}

	@Override
	public void onClick(View widget) {
		Intent i = new Intent(activity,
				WebLinkActivity.class);
		i.putExtra("url", link.getLink());
		activity.startActivity(i);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Each time the span is drawn, it takes the link_text color resource and turns off the
		// underline that ClickableSpan draws by default.
		ds.setColor(activity.getResources().getColor(R.color.link_text));
		ds.setUnderlineText(false);
	}

}
