/*
 * Switches SubscribeActivity's shown games when a category is picked. The position becomes page
 * and maps to a list: 0 to allGames, and 1 to 5 to the lists SubscribeCallback filled under the
 * same top_class_id. Picking the current category does nothing.
 */
package com.brivolio.android.quickask.activity.head2;

import android.view.View;
import android.widget.AdapterView;

class SubscribeCategoryClickListener implements AdapterView.OnItemClickListener {
    final SubscribeActivity activity;

    SubscribeCategoryClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.page != position) {
            activity.page = position;
            activity.subscribedGames.clear();
            // The position is turned into a string and compared like top_class_id, so position 3
            // becomes "3" and shows removedGames. A position above 5 leaves the list empty.
            String top_class_id = activity.page + "";
            if (top_class_id.equals("0")) {
                activity.subscribedGames.addAll(activity.allGames);
            } else if (top_class_id.equals("1")) {
                activity.subscribedGames.addAll(activity.pendingGames);
            } else if (top_class_id.equals("2")) {
                activity.subscribedGames.addAll(activity.addedGames);
            } else if (top_class_id.equals("3")) {
                activity.subscribedGames.addAll(activity.removedGames);
            } else if (top_class_id.equals("4")) {
                activity.subscribedGames.addAll(activity.recommendedGames);
            } else if (top_class_id.equals("5")) {
                activity.subscribedGames.addAll(activity.searchGames);
            }
            activity.subscribedAdapter.notifyDataSetChanged();
            // Highlights the picked category, then scrolls the game list back to its first item.
            activity.gameAdapter.setSelected(activity.page);
            activity.gameAdapter.notifyDataSetChanged();
            activity.subscribedList.setSelection(0);
        }
    }
}
