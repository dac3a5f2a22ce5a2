package com.brivolio.android.quickask.activity.guide;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.guide.GuideGame;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Callback for game list in guide page
 */
class GuideGameListCallback extends com.b.a.e.a.d<String> {

    final GuideActivity activity;

    GuideGameListCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c arg0, String arg1) {
        // A network failure only shows a toast; the current list stays as it is.
        ToastUtil.show(activity, "联网失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void a(com.b.a.e.h<String> arg0) {
        GuideGame guide = JsonUtils.fromJson(arg0.a, GuideGame.class);
        // Only an error_code of "0" updates the list; any other code leaves the previous games and
        // the more button untouched.
        if (guide.error_code.equals("0")) {
            ArrayList<Game> games = guide.result.games;
            activity.games.clear();
            activity.games.addAll(games);
            activity.adapter.notifyDataSetChanged();

            // The more button shows only when more than six games came back; exactly six leaves it
            // invisible.
            if (games.size() > 6)
                activity.moreButton.setVisibility(View.VISIBLE);
            else
                activity.moreButton.setVisibility(View.INVISIBLE);
        }
    }
}
