/*
 * Opens HeadHotListActivity for the tapped theme, passing the theme's id, flag and name plus the
 * activity's game id and name.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.RecommTheme;

class HeadAddHotedItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HeadAddHotedActivity activity;

    HeadAddHotedItemClickListener(HeadAddHotedActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to themes index 0, so the list has one row ahead of the data.
        RecommTheme theme = activity.themes.get(position - 1);
        Intent intent = new Intent(activity.context, HeadHotListActivity.class);
        intent.putExtra("id", theme.id);
        intent.putExtra("flag", theme.flag);
        intent.putExtra("name", theme.name);
        intent.putExtra("game_id", activity.gameId);
        intent.putExtra("gameName", activity.gameName);
        // is_add must be non-null; "1" sends isCannAdd "false" and any other value sends "true".
        if (theme.is_add.equals("1"))
            intent.putExtra("isCannAdd", "false");
        else
            intent.putExtra("isCannAdd", "true");
        activity.context.startActivity(intent);
    }
}
