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
class GuideGameListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final GuideActivity activity;

    GuideGameListCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
        // A network failure only shows a toast; the current list stays as it is.
        ToastUtil.show(activity, "联网失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
        GuideGame guide = JsonUtils.fromJson(arg0.result, GuideGame.class);
        // Only an error_code of "0" updates the list; any other code leaves the previous games. On a
        // later page that is the empty page after a full last one: back to that page, with no more button.
        if (guide.error_code.equals("0")) {
            ArrayList<Game> games = guide.result.games;
            activity.games.clear();
            activity.games.addAll(games);
            activity.gameAdapter.notifyDataSetChanged();

            // A full page (six games, the page size asked for) shows the more button; fewer hides it.
            if (games.size() >= 6)
                activity.nextButton.setVisibility(View.VISIBLE);
            else
                activity.nextButton.setVisibility(View.INVISIBLE);
        } else if (activity.page > 1) {
            activity.page--;
            activity.nextButton.setVisibility(View.INVISIBLE);
            if (activity.page == 1)
                activity.prevButton.setVisibility(View.INVISIBLE);
        }
    }
}
