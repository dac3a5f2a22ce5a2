/*
 * Click handler ThemeListAdapter puts on a row title in mode 1; it takes the same path as the
 * container click, passing the stored position and holder to startRemoveAnimation.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

class ThemeTapListener implements View.OnClickListener {
    final ThemeListAdapter adapter;
    final int position;
    final RecommRowHolder holder;
    ThemeTapListener(ThemeListAdapter adapter, int position, RecommRowHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        adapter.startRemoveAnimation(position, holder);
    }
}
