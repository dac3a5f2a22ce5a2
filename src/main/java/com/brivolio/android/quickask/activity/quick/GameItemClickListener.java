/*
 * Applies the game tapped in the drawer list. It shows the game's name, closes the drawer, saves
 * the choice to preferences, and sets gameId and gameName on QuickAskActivity. Tapping the "其他游戏"
 * entry, which GameListCallback puts first in every list, reveals and focuses a free-text field.
 * Any other game hides that field and moves focus to the question box.
 */
package com.brivolio.android.quickask.activity.quick;

import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.utils.AppPrefs;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final QuickAskActivity activity;

    GameItemClickListener(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.gameNameView.setText(this.activity.gameList2.get(position).name);
        this.activity.drawer.close();
        if ("其他游戏".equals(this.activity.gameList2.get(position).name)) {
            this.activity.otherGameLayout.setVisibility(View.VISIBLE);
            // For the free-text entry only "pre_game" is written, so "pre_id" keeps whatever id
            // was saved before.
            AppPrefs.putString2(this.activity.context, "pre_game", "其他游戏");
            this.activity.otherGameEdit.requestFocus();
        } else {
            this.activity.questionEdit.requestFocus();
            this.activity.otherGameLayout.setVisibility(View.GONE);
            AppPrefs.putString2(this.activity.context, "pre_game", this.activity.gameList2.get(position).name);
            AppPrefs.putString2(this.activity.context, "pre_id", this.activity.gameList2.get(position).id);
        }
        this.activity.gameId = this.activity.gameList2.get(position).getId();
        this.activity.gameName = this.activity.gameList2.get(position).name;
        if ("其他游戏".equals(this.activity.gameList2.get(position).name)) {
            // The field is read at tap time, so text typed after the tap is not picked up here.
            this.activity.gameName = this.activity.otherGameEdit.getText().toString();
        }
    }
}
