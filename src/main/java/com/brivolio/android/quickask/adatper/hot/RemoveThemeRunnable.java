/*
 * When run, removes the theme at the stored position from the HotThemeAdapter: it records the
 * theme's id as removed and saves a deletion flag under prefix + "del:" + id. It then queues the
 * id on the owning GameListAdapter, sets that adapter's gameId to the prefix, drops the theme from
 * the list and refreshes the owner.
 */
package com.brivolio.android.quickask.adatper.hot;

import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.HeadPrefs;

class RemoveThemeRunnable implements Runnable {
    final HotThemeAdapter adapter;
    final int position;
    RemoveThemeRunnable(HotThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void run() {
        RecommTheme removedItem = adapter.themes.get(position);
        adapter.removedIds.add(removedItem.id);
        HeadPrefs.putBoolean(adapter.context, adapter.prefix + "del:" + removedItem.id, true);
        adapter.owner.pendingDeleteIds.add(removedItem.id);
        adapter.owner.gameId = adapter.prefix;
        adapter.themes.remove(removedItem);
        adapter.owner.refresh();
    }
}
