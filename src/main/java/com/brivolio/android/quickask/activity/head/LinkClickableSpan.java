/*
 * Turns a link inside question text into a tappable span. A tap opens the in-app web page screen
 * with the link's address as the "url" extra. Drawing uses the light_green color with no
 * underline, so links stand apart by color only.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;
import com.brivolio.android.quickask.bean.biggod.Link;

class LinkClickableSpan extends ClickableSpan {
    private final QuestionDetailActivity activity;
    private final Link link;

    LinkClickableSpan(QuestionDetailActivity activity, Link link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, WebLinkActivity.class);
        intent.putExtra("url", link.getLink());
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getResources().getColor(R.color.light_green));
        ds.setUnderlineText(false);
    }
}
