/*
 * Fills the game detail header from the game-info response. The name goes to both the activity's
 * title field and the name view. question_count becomes the count line, the images URL is passed
 * to ImageLoader, and is_add sets the follow label. A non-success state toasts the server's msg
 * instead. An HTTP failure toasts a network hint. Malformed JSON leaves the header untouched.
 */
package com.brivolio.android.quickask.activity.head;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.Game;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

//游戏信息: 图标、名字、问题数和关注状态
class GameInfoCallback extends RequestCallBack<String> {
    private final HeadGameDetailActivity activity;

    GameInfoCallback(HeadGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showToast("网络不好,请重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            if (result.optString("state").equals("success")) {
                Game game = JSON.parseObject(result.getString("result"), Game.class);
                activity.title = game.name;
                activity.gameName.setText(game.name);
                activity.gameDesc.setText("共" + game.question_count + "个问题");
                ImageLoader.getInstance().displayImage(game.images, activity.gameIcon);
                // Only the exact string "1" counts as followed; any other value, including null,
                // shows the follow label.
                activity.followButton.setText("1".equals(game.is_add) ? "已关注" : "关注");
            } else {
                activity.showToast(result.optString("msg"));
            }
        } catch (JSONException e) {
        }
    }
}
