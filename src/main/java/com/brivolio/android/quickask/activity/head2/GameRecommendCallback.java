/*
 * Parses one page of a game's recommended questions into GameRecommendActivity. When the reply
 * carries game_info, the game's name is stored for the title and passed, with its counts and
 * images, to the list header. Page 1 replaces the question list and later pages append to it. A
 * failure only restores the content view.
 */
package com.brivolio.android.quickask.activity.head2;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.head2.GameRecommend;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class GameRecommendCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final GameRecommendActivity activity;
    final int page;

    GameRecommendCallback(GameRecommendActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        GameRecommend gameRecommend = JsonUtils.fromJson(response.result,
                GameRecommend.class);
        // Without game_info, the name and header from an earlier reply stay as they were.
        if (gameRecommend.result.game_info != null) {
            Game game = gameRecommend.result.game_info;
            activity.name = game.name;
            activity.listView.setGameInfo(game.name, game.question_count,
                    game.images, game.background_img);
        }

        ArrayList<Question> questions = gameRecommend.result.list;
        // Clearing only on page 1 makes a refresh replace the list, while load-more pages add to
        // it.
        if (page == 1) {
            activity.questions.clear();
        }
        activity.questions.addAll(questions);
        // For example, page 3 returning 7 questions appends them and shows the "no more data"
        // toast. Page 1 returning 7 appends them with no toast.
        if (questions.size() < 10) {
            if (page != 1)
                ToastUtil
                        .show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        activity.questionAdapter.notifyDataSetChanged();
        activity.hideNetworkViews();
    }
}
