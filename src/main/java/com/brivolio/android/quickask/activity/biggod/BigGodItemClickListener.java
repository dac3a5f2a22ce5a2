/*
 * Opens the ask screen for the tapped expert, passing the expert object, a flag marking the entry
 * as coming from the expert list, and the current game id and name.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.utils.AppPrefs;

// 内部类：大神列表点击监听器
class BigGodItemClickListener implements
        AdapterView.OnItemClickListener {
    final BigGodActivity activity;
    BigGodItemClickListener(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                            long arg3) {
        Intent mBgRecommendIntent = new Intent(activity,
                BgQuickAskActivity.class);
        // index is used directly as a position in bigGodList, so that list must stay in step with
        // the adapter's rows.
        mBgRecommendIntent.putExtra("bgDetail", activity.bigGodList.get(index));
        mBgRecommendIntent.putExtra("isFromExpert", true);
        // The id is reread from preferences at tap time, so it matches the game
        // GameItemClickListener2 last saved; an empty string is sent if none was saved.
        activity.gameId = AppPrefs.getString(activity.context, "gameId", "");
        mBgRecommendIntent.putExtra("game_id", activity.gameId);
        mBgRecommendIntent.putExtra("game_name", activity.gameNameView.getText()
                .toString());
        activity.startActivity(mBgRecommendIntent);
    }
}
