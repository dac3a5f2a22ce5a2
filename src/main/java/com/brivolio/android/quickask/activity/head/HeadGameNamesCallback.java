/*
 * Fills the game-name list shown by the head activity's hot adapter. Code "0" replaces the list
 * with the returned games and clears hasPendingTags. Code "200" sets hasPendingTags and replaces
 * the list with a placeholder row saying no game is left to choose. Every success sets loaded,
 * while failures change nothing.
 */
package com.brivolio.android.quickask.activity.head;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.head.HeadGameNames;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

//加载了游戏名称之后调用的接口
class HeadGameNamesCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadActivity activity;

    HeadGameNamesCallback(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        HeadGameNames list = JsonUtils.fromJson(result, HeadGameNames.class);
        if (list.error_code.equals("0")) {
            ArrayList<Game> games = list.result.games;

            activity.games.clear();
            activity.games.addAll(games);
            activity.hotAdapter.notifyDataSetChanged();
            activity.hasPendingTags = false;
        } else if (list.error_code.equals("200")) {
            activity.hasPendingTags = true;
            Game game = new Game();
            activity.games.clear();
            game.setName("没有可选择游戏了");
            ArrayList<Game> list_als = new ArrayList<Game>();
            list_als.add(game);

            // The ten blank-named games pad the list to eleven rows. With hasPendingTags set, a
            // tap on any row only closes the drawer and slides out instead of loading a game.
            for (int i = 0; i < 10; i++) {
                Game game1 = new Game();
                game1.setName("");
                list_als.add(game1);
            }
            activity.games.clear();
            activity.games.addAll(list_als);
            activity.hotAdapter.notifyDataSetChanged();
        }
        activity.loaded = true;
    }
}
