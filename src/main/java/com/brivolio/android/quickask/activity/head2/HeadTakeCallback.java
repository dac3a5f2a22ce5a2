/*
 * Handles a take reply in one of two modes. A reply with error_code 0 is read as a page of
 * questions into takeQuestions and sets isTakeMode. Any other reply is read as a game list that
 * replaces games and gets a new GameListAdapter on gameList. updateListVisibility then switches
 * lists according to isTakeMode.
 */
package com.brivolio.android.quickask.activity.head2;

import android.widget.Toast;

import com.brivolio.android.quickask.adatper.game.GameListAdapter;
import com.brivolio.android.quickask.bean.head2.HeadTake;
import com.brivolio.android.quickask.bean.head2.HeadTakeGame;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class HeadTakeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final HeadHotAndTakeActivity activity;
    final int page;
    HeadTakeCallback(HeadHotAndTakeActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.showContentView();
        // Undoes the increment from TakeRefreshListener.onLoadMore, so the failed page is
        // requested again next time.
        if (page > 1) {
            activity.takePage--;
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        // Checks the raw text, not a parsed field. It matches only an unquoted 0 written with no
        // spaces around the colon.
        if (response.result.contains("\"error_code\":0")) {
            activity.isTakeMode = true;
            HeadTake headTake = JsonUtils.fromJson(response.result,
                    HeadTake.class);
            ArrayList<Question> questions = headTake.result;
            if (page == 1) {
                activity.takeQuestions.clear();
            }
            activity.takeQuestions.addAll(questions);
            // The short-page limit here is 10, against 20 for hot questions, and pull-to-load is
            // left enabled.
            if (questions.size() < 10) {
                if (page != 1)
                    ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
            }
            activity.takeAdapter.notifyDataSetChanged();
        } else {
            activity.isTakeMode = false;
            HeadTakeGame headTakeGame = JsonUtils.fromJson(
                    response.result, HeadTakeGame.class);
            // The game list is replaced whole on every non-zero reply, whatever the page.
            // HeadHotItemClickListener indexes this list by click position.
            activity.games = headTakeGame.result;
            activity.gameAdapter = new GameListAdapter(activity,
                    activity.games);
            activity.gameList.setAdapter(activity.gameAdapter);
        }
        activity.updateListVisibility();
        // Network views are hidden here only after the hot list has loaded successfully.
        if (activity.needReload) {
            activity.hideNetworkViews();
        }
    }
}
