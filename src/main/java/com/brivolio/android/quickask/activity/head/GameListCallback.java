/*
 * Loads the game picker list. On success the shared games list is emptied, refilled from the
 * result array, and the adapter is told to redraw. The progress view is hidden before parsing, so
 * a non-success state or bad JSON leaves the list as it was with the progress gone. On HTTP
 * failure only the loading text changes, to a connection-failure message, and the progress view
 * stays up.
 */
package com.brivolio.android.quickask.activity.head;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.Game;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//游戏列表到了: 整个替换
class GameListCallback extends RequestCallBack<String> {
    private final HeadGameListActivity activity;

    GameListCallback(HeadGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingText.setText("啊哦,网络连接失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideProgress();
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            if (result.optString("state").equals("success")) {
                activity.games.clear();
                activity.games.addAll(JSON.parseArray(result.getString("result"), Game.class));
                activity.gameAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
        }
    }
}
