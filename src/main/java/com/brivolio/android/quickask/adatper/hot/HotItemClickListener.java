/*
 * Click handler that starts the HotThemeAdapter's remove animation for the row at the stored
 * position, handing over that row's stored view holder.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

class HotItemClickListener implements View.OnClickListener {
    final HotThemeAdapter adapter;
    final int position;
    final HotItemHolder holder;
    HotItemClickListener(HotThemeAdapter adapter, int position, HotItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        adapter.startRemoveAnimation(position, holder);
    }
}
