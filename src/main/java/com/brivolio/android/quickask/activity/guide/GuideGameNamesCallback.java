/*
 * Parses the game-name response and, when error_code is "0", replaces the picker's games with the
 * returned list; a failed request does nothing at all.
 */
package com.brivolio.android.quickask.activity.guide;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.head.HeadGameNames;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

/**
 * Callback for game names in guide page
 */
class GuideGameNamesCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final GuideGameActivity activity;

    GuideGameNamesCallback(GuideGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
        HeadGameNames game = JsonUtils.fromJson(arg0.result, HeadGameNames.class);
        if (game.error_code.equals("0")) {
            ArrayList<Game> games = game.result.games;
            activity.games.clear();
            activity.games.addAll(games);
        }
        // Runs whatever the error_code, so on a non-zero code the adapter is simply redrawn with
        // the games it already held.
        activity.gameAdapter.notifyDataSetChanged();
    }
}
