/*
 * Builds QuickAskActivity's game lists from the server reply. On error_code "0", each game is
 * copied with its first pinyin letter and added to cachedGames and to the category list its
 * top_class_id selects. Every list is then sorted and gets one shared "其他游戏" entry at its head.
 * gameList2 is filled from cachedGames, and a new PinyinGameListAdapter is set on the list view,
 * which the category, game and letter listeners all depend on. Other codes and failed requests
 * leave the lists as they were.
 */
package com.brivolio.android.quickask.activity.quick;

import com.brivolio.android.quickask.adatper.list.PinyinGameListAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.find.GameList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GameListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final QuickAskActivity activity;

    GameListCallback(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        GameList gameListResult = JsonUtils.fromJson(response.result,
                GameList.class);
        List letters = new ArrayList();
        if (gameListResult.error_code.equals("0")) {
            ArrayList games = gameListResult.result;
            for (int i = 0; i < games.size(); i++) {
                // The letter is the first character of the name's pinyin, e.g. pinyin "wangzhe"
                // gives "w".
                String firstLetter = PinyinUtils.toPinyin(((Game) games.get(i)).name)
                        .substring(0, 1).subSequence(0, 1).toString();
                Game game = new Game();
                game.setPy(PinyinUtils.toPinyin(((Game) games.get(i)).name).substring(0, 1));
                game.setName(((Game) games.get(i)).name);
                game.setId(((Game) games.get(i)).id);
                String letter = firstLetter.substring(0, 1);
                letters.add(letter);
                game.top_class_id = ((Game) games.get(i)).top_class_id;
                this.activity.cachedGames.add(game);
                // top_class_id values 1 to 5 pick recent, hot, section, search and other. Any
                // other value leaves the game only in cachedGames.
                if ("1".equals(game.top_class_id)) {
                    this.activity.recentGames.add(game);
                } else if ("2".equals(game.top_class_id)) {
                    this.activity.hotGames.add(game);
                } else if ("3".equals(game.top_class_id)) {
                    this.activity.sectionGames.add(game);
                } else if ("4".equals(game.top_class_id)) {
                    this.activity.searchGames.add(game);
                } else if ("5".equals(game.top_class_id)) {
                    this.activity.otherGames.add(game);
                }
            }
            // Sorting uses Game's own ordering and happens before the extra entry is inserted at
            // index 0, which keeps that entry first.
            Collections.sort(this.activity.gameList2);
            Collections.sort(this.activity.cachedGames);
            Collections.sort(this.activity.recentGames);
            Collections.sort(this.activity.hotGames);
            Collections.sort(this.activity.searchGames);
            Collections.sort(this.activity.otherGames);
            // One Game object, given only a name and no id, is shared by all six lists.
            // GameItemClickListener recognises it by that name.
            Game otherGame = new Game();
            otherGame.name = "其他游戏";
            this.activity.cachedGames.add(0, otherGame);
            this.activity.recentGames.add(0, otherGame);
            this.activity.hotGames.add(0, otherGame);
            this.activity.searchGames.add(0, otherGame);
            this.activity.otherGames.add(0, otherGame);
            this.activity.sectionGames.add(0, otherGame);
            // gameList2 starts as a copy of cachedGames, matching category position 0.
            this.activity.gameList2.addAll(this.activity.cachedGames);
            // listAdapter is created only here, so it is null until a reply with code "0" has been
            // handled.
            this.activity.listAdapter = new PinyinGameListAdapter(this.activity, activity.gameList2);
            this.activity.gameList.setAdapter(this.activity.listAdapter);
            this.activity.listAdapter.notifyDataSetChanged();
            return;
        }
        gameListResult.error_code.equals("200");
    }
}
