/*
 * Switches QuickAskActivity's game list to one category when a category row is tapped. gameList2
 * is cleared and refilled from that position's list, then both adapters are redrawn. The positions
 * map to top_class_id lists built by GameListCallback: 0 cachedGames (all games), 1 sectionGames
 * (id 3), 2 searchGames (id 4), 3 hotGames (id 2), 4 otherGames (id 5) and 5 recentGames (id 1).
 * Any other position only moves the highlight.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final QuickAskActivity activity;

    CategoryItemClickListener(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is marked selected before any list changes, so the highlight moves even for
        // positions without a mapped list.
        this.activity.recentAdapter.setSelected(position);
        if (position == 0) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.cachedGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        } else if (position == 2) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.searchGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        } else if (position == 3) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.hotGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        } else if (position == 5) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.recentGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        } else if (position == 4) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.otherGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        } else if (position == 1) {
            this.activity.gameList2.clear();
            this.activity.gameList2.addAll(this.activity.sectionGames);
            this.activity.recentAdapter.notifyDataSetChanged();
        }
        // listAdapter is first assigned in GameListCallback, so this call expects the game list to
        // have loaded before a category is tapped.
        this.activity.listAdapter.notifyDataSetChanged();
    }
}
