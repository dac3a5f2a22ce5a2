/*
 * Builds the game picker data for BigGodActivity from the game list response. Each returned game
 * is copied into a new Game with a pinyin key and added to recommendGames, and also to one
 * category list chosen by top_class_id "1" to "5". The lists are sorted, the placeholder is put at
 * the head of each, and gameList is filled from recommendGames before a new PinyinGameListAdapter
 * is bound. A network failure only shows a toast, and a "200" reply changes nothing.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.adatper.list.PinyinGameListAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.find.GameList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.PinyinUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

// 内部类：拉取游戏列表回调
class GameListLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    GameListLoadCallback(BigGodActivity activity) {
        this.activity = activity;
    }
    final BigGodActivity activity;
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        GameList gameListItem = JsonUtils.fromJson(
                response.result, GameList.class);
        if (gameListItem.error_code.equals("0")) {
            // 按分类整理游戏列表
            ArrayList<Game> gamesRes = gameListItem.result;
            for (int i = 0; i < gamesRes.size(); i++) {
                // Each copy gets its pinyin key before the sorts below, which need Game to be
                // Comparable.
                Game game = new Game();
                game.setPy(PinyinUtils.toPinyin(gamesRes.get(i).name));
                game.setName(gamesRes.get(i).name);
                game.setId(gamesRes.get(i).id);
                game.top_class_id = gamesRes.get(i).top_class_id;
                activity.recommendGames.add(game);
                // Equality is checked on the literal side, so a null top_class_id matches no
                // category. An id outside "1" to "5" leaves the game only in recommendGames, and
                // liveGames, which is not sorted below, keeps response order.
                if ("1".equals(game.top_class_id)) {
                    activity.allGames.add(game);
                } else if ("2".equals(game.top_class_id)) {
                    activity.newGames.add(game);
                } else if ("3".equals(game.top_class_id)) {
                    activity.liveGames.add(game);
                } else if ("4".equals(game.top_class_id)) {
                    activity.onlineGames.add(game);
                } else if ("5".equals(game.top_class_id)) {
                    activity.popularGames.add(game);
                }
            }

            Collections.sort(activity.gameList);
            Collections.sort(activity.recommendGames);
            Collections.sort(activity.allGames);
            Collections.sort(activity.newGames);
            Collections.sort(activity.onlineGames);
            Collections.sort(activity.popularGames);
            // One shared placeholder instance is inserted at index 0 after sorting, so it comes
            // first in each list whatever its name.
            Game game = new Game();
            game.name = "未找到提问的游戏?";
            activity.recommendGames.add(0, game);
            activity.allGames.add(0, game);
            activity.newGames.add(0, game);
            activity.onlineGames.add(0, game);
            activity.popularGames.add(0, game);
            activity.liveGames.add(0, game);
            // gameList is appended to, not cleared, so it ends as its prior, sorted contents
            // followed by the placeholder and the sorted recommendGames.
            activity.gameList.addAll(activity.recommendGames);
            // A new adapter is built over gameList; TabItemClickListener later swaps that list's
            // contents in place and notifies this adapter.
            activity.gameAdapter = new PinyinGameListAdapter(activity,
                    activity.gameList);
            activity.gameListView.setAdapter(activity.gameAdapter);
            activity.gameAdapter.notifyDataSetChanged();
        } else if (gameListItem.error_code.equals("200")) {

        }
    }
}
