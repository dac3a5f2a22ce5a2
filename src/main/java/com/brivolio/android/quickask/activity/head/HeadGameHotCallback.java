/*
 * Fills the head activity's game list from the subscribed-games reply. On code "0" each result
 * entry yields a Game. Its recommended themes are the entry's recommend list plus one theme built
 * from the user's favour entry when that entry is present, and its added themes come from the add
 * list. Each non-empty game id goes into selectedTags, then the adapter is refreshed, the last
 * game saved and tags synced. Code "200" empties the list and shows the empty layout. The empty or
 * list view is then chosen from the list size.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.head.HeadGameHotList;
import com.brivolio.android.quickask.utils.JsonUtils;

//查询订阅的游戏之后调用
class HeadGameHotCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final HeadActivity activity;

    HeadGameHotCallback(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.showContentView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // An empty-string user_favor is rewritten under another key before parsing, so the
        // user_favor field is not fed an empty string; the null check below covers that case.
        result = result.replaceAll("\"user_favor\":\"\"", "a:\"\"");
        HeadGameHotList list = JsonUtils.fromJson(result, HeadGameHotList.class);

        if (list.error_code.equals("0")) {
            activity.gameList.clear();
            activity.hotList = list.result;
            for (int i = 0; i < activity.hotList.size(); i++) {
                Game game = activity.hotList.get(i).game;
                // themeList, userFavour and chosenThemes are activity fields overwritten on every
                // pass, so after the loop they hold the last game's values. The favour theme is
                // appended to that game's recommend list itself.
                activity.themeList = activity.hotList.get(i).themt_list.recomm;
                activity.userFavour = activity.hotList.get(i).themt_list.user_favor;
                if (activity.userFavour != null){
                    RecommTheme favour = new RecommTheme(activity.userFavour.count,activity.userFavour.flag,activity.userFavour.ids,activity.userFavour.name);
                    activity.themeList.add(favour);
                }
                activity.chosenThemes = activity.hotList.get(i).themt_list.add;
                game.setRecommThemes(activity.themeList);
                game.setAddrecommThemes(activity.chosenThemes);
                activity.gameList.add(game);

                if (!TextUtils.isEmpty(game.game_id)) {
                    activity.selectedTags.add(game.game_id);
                }
            }
            activity.themeAdapter.setSelectMode(false);
            activity.themeAdapter.notifyDataSetChanged();
            activity.saveLastGame();
            activity.syncTags();
        } else if (list.error_code.equals("200")) {
            activity.gameList.clear();
            activity.themeAdapter.notifyDataSetChanged();
            activity.emptyLayout.setVisibility(View.VISIBLE);
            // Sets the push tags to null with a callback that ignores the result.
            JPushInterface.setTags(activity.context, null, new HeadGameTagCallback(this));
        }

        activity.hideNetworkViews();

        if (activity.gameList.size() <= 0) {
            activity.showEmptyView();
        } else {
            activity.showListView();
        }

        // 刚加载游戏
        if (activity.hasLoadedTags) {
            activity.titleView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new HeadHintHideRunnable(this), 2000);
            activity.hasLoadedTags = false;
        }
    }
}
