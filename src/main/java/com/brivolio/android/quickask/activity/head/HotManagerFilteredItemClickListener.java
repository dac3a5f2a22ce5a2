/*
 * Opens the hot list screen for a tapped search result. It passes the theme's id, flag and name
 * plus the activity's game name and id, and waits for a result with request code 1.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.RecommTheme;

class HotManagerFilteredItemClickListener implements AdapterView.OnItemClickListener {
    private final HeadAddHotManagerActivity activity;

    HotManagerFilteredItemClickListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        // Taps are ignored while gameId is null.
        if (activity.gameId != null) {
            // List positions are one above indexes into searchResults, so position 1 maps to the
            // first result; this matches a list with one header row.
            RecommTheme theme = activity.searchResults.get(position - 1);

            Intent intent = new Intent(activity.context,
                    HeadHotListActivity.class);
            intent.putExtra("id", theme.id);
            intent.putExtra("flag", theme.flag);
            intent.putExtra("name", theme.name);
            intent.putExtra("gameName", activity.gameName);
            intent.putExtra("game_id", activity.gameId);
            // isCannAdd is the string "false" when the theme is already added (is_add "1") and
            // "true" otherwise. The search callback sets is_add to "0" on every result it loads.
            if (theme.is_add.equals("1")) {
                intent.putExtra("isCannAdd", "false");
            } else {
                intent.putExtra("isCannAdd", "true");
            }
            activity.startActivityForResult(intent, 1);
        }
    }
}
