package com.brivolio.android.quickask.activity.guide;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.head.HeadGameNames;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

/**
 * Callback for game names in guide page
 */
class GuideGameNamesCallback extends com.b.a.e.a.d<String> {

    final GuideGameActivity activity;

    GuideGameNamesCallback(GuideGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures are ignored here; the list keeps whatever it held.
     */
    @Override
    public void a(com.b.a.d.c arg0, String arg1) {
    }

    @Override
    public void a(com.b.a.e.h<String> arg0) {
        HeadGameNames game = JsonUtils.fromJson(arg0.a, HeadGameNames.class);
        // The list is replaced only on error_code "0", but the adapter is refreshed in every case.
        if (game.error_code.equals("0")) {
            ArrayList<Game> games = game.result.games;
            activity.games.clear();
            activity.games.addAll(games);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
