/*
 * Marks a stretch of chat text as a clickable span drawn in the link_text color with no underline.
 * Tapping it shows a fixed short toast.
 */
package com.brivolio.android.quickask.adatper.list;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.R;

class ToastClickableSpan extends ClickableSpan {
    final ChatAdapter adapter;

    ToastClickableSpan(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.adapter.context.getResources().getColor(R.color.link_text));
        // Turning off the underline means the span differs from plain text only by its color.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(this.adapter.context, "ldhaklsdhasd", Toast.LENGTH_SHORT).show();
    }
}
