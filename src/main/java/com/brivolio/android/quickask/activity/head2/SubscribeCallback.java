/*
 * Fills SubscribeActivity's category lists from one game-list reply. Each game with top_class_id
 * "1" to "5" goes into the matching one of five lists, and every game goes into allGames.
 * subscribedGames, the shown list, then becomes a copy of allGames, which is what category
 * position 0 shows in SubscribeCategoryClickListener.
 */
package com.brivolio.android.quickask.activity.head2;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.find.GameList;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

class SubscribeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final SubscribeActivity activity;

    SubscribeCallback(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        GameList gameList = JsonUtils.fromJson(response.result,
                GameList.class);
        // Any other error_code leaves every list unchanged, but the network views are still
        // hidden.
        if (gameList.error_code.equals("0")) {
            ArrayList<Game> games = gameList.result;
            for (int i = 0; i < games.size(); i++) {
                // For example, a game with top_class_id "3" lands in removedGames and also in
                // allGames. An id outside "1" to "5" lands only in allGames.
                String top_class_id = games.get(i).top_class_id;
                Game game = games.get(i);
                //按top_class_id分类存放
                if (top_class_id.equals("1")) {
                    activity.pendingGames.add(game);
                } else if (top_class_id.equals("2")) {
                    activity.addedGames.add(game);
                } else if (top_class_id.equals("3")) {
                    activity.removedGames.add(game);
                } else if (top_class_id.equals("4")) {
                    activity.recommendedGames.add(game);
                } else if (top_class_id.equals("5")) {
                    activity.searchGames.add(game);
                }
            }
            activity.allGames.addAll(games);
            // The category lists and allGames are appended to. subscribedGames is cleared first,
            // so it holds exactly allGames.
            activity.subscribedGames.clear();
            activity.subscribedGames.addAll(activity.allGames);
            activity.subscribedAdapter.notifyDataSetChanged();
        } else if (gameList.error_code.equals("200")) {
        }
        activity.hideNetworkViews();
    }
}
