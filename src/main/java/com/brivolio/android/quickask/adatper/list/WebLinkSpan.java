/*
 * Turns a Link in chat text into a tappable span. It is drawn in the link_text color with no
 * underline, and a tap opens WebLinkActivity with the link's address under the "url" extra.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;
import com.brivolio.android.quickask.bean.biggod.Link;

class WebLinkSpan extends ClickableSpan {
    final ChatAdapter adapter;
    final Link link;

    WebLinkSpan(ChatAdapter adapter, Link link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, WebLinkActivity.class);
        i.putExtra("url", this.link.getLink());
        this.adapter.context.startActivity(i);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // updateDrawState runs whenever the span is drawn, so the color is read from resources
        // each time, the same way ToastClickableSpan does it.
        ds.setColor(this.adapter.context.getResources().getColor(R.color.link_text));
        ds.setUnderlineText(false);
    }
}
