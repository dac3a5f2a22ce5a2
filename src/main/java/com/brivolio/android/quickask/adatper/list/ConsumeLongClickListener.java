/*
 * Swallows long clicks. Returning true marks each one handled, so the view's own long-press
 * handling, such as a context menu, does not run.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;

    ConsumeLongClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
