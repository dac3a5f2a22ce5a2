/*
 * URLSpan that keeps its URL for the text, but on click opens WebLinkActivity with args[3] as the
 * url extra, so the span's own URL is not what gets opened.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.find.WebLinkActivity;

/**
 * Link span that opens the URL in args[3] inside WebLinkActivity instead of the default browser.
 */
final class AnswerLinkSpan
  extends URLSpan
{
  final Context context;
  /**
   * Only index 3 of this array is read.
   */
  final Object[] args;

  AnswerLinkSpan(String url, Context context, Object[] args)
  {
    super(url);
    this.context = context;
    this.args = args;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.context, WebLinkActivity.class);
    // args must hold at least four items, or this throws on click.
    intent.putExtra("url", this.args[3].toString());
    this.context.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint paint)
  {
    // The colour is read from resources each time the span's draw state is updated.
    paint.setColor(this.context.getResources().getColor(R.color.tv_ask));
    // Link text is shown in the app colour with no underline.
    paint.setUnderlineText(false);
  }
}
