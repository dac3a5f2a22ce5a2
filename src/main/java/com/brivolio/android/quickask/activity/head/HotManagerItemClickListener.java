/*
 * Opens the hot list screen for a tapped theme in the manager's main list. It sends the same
 * extras as the search-result listener but reads from themes, has no gameId check, and uses
 * request code 1.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.RecommTheme;

class HotManagerItemClickListener implements AdapterView.OnItemClickListener {
    private final HeadAddHotManagerActivity activity;

    HotManagerItemClickListener(HeadAddHotManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        // The list position is one above the index into themes, so position 1 maps to
        // themes.get(0).
        RecommTheme theme = activity.themes.get(position - 1);

        Intent intent = new Intent(activity.context, HeadHotListActivity.class);
        intent.putExtra("id", theme.id);
        intent.putExtra("flag", theme.flag);
        intent.putExtra("name", theme.name);
        intent.putExtra("gameName", activity.gameName);
        intent.putExtra("game_id", activity.gameId);
        // Loaded themes arrive with is_add "0", which gives isCannAdd "true".
        if (theme.is_add.equals("1")) {
            intent.putExtra("isCannAdd", "false");
        } else {
            intent.putExtra("isCannAdd", "true");
        }
        activity.startActivityForResult(intent, 1);
    }
}
