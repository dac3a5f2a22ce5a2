/*
 * Handles a tap in the guide's game picker. The tapped game's id and name are saved to preferences
 * as gameId and gameName. Its id, name and images then go back to the caller under result code
 * 102, and the picker closes.
 */
package com.brivolio.android.quickask.activity.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.utils.AppPrefs;

/**
 * Game selection click listener in guide page
 */
class GuideGameClickListener implements AdapterView.OnItemClickListener {

    final GuideGameActivity activity;

    GuideGameClickListener(GuideGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        String string = activity.games.get(arg2).getName();
        String game_id = activity.games.get(arg2).game_id;
        AppPrefs.putString2(activity, "gameId", game_id);
        AppPrefs.putString2(activity, "gameName", string);
        Intent intent = new Intent();
        intent.putExtra("game_id", game_id);
        intent.putExtra("name", activity.games.get(arg2).name);
        intent.putExtra("images", activity.games.get(arg2).images);
        // The result has to be set before finish(), or the caller receives no data.
        activity.setResult(102, intent);
        activity.finish();
    }
}
