/*
 * Switches the game picker's category tab. It marks the tapped tab in the grid adapter and
 * replaces gameList's contents with the matching list built by GameListLoadCallback. The tab order
 * is 0 recommendGames, 1 liveGames, 2 onlineGames, 3 newGames, 4 popularGames and 5 allGames.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.AdapterView;

// 内部类：标签点击监听器
class TabItemClickListener implements
        AdapterView.OnItemClickListener {
    final BigGodActivity activity;
    TabItemClickListener(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                            long arg3) {
        activity.gridAdapter.setSelectedPosition(index);
        // gameList is cleared and refilled in place because gameAdapter was built over that same
        // list object. An index above 5 changes only the highlighted tab.
        if (index == 0) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.recommendGames);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (index == 2) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.onlineGames);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (index == 3) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.newGames);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (index == 5) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.allGames);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (index == 4) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.popularGames);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (index == 1) {
            activity.gameList.clear();
            activity.gameList.addAll(activity.liveGames);
            activity.gridAdapter.notifyDataSetChanged();
        }
        // Notified after the swap so the list shows the new category; the grid adapter is notified
        // separately for the highlight.
        activity.gameAdapter.notifyDataSetChanged();
    }
}
