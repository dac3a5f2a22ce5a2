/*
 * Result of a follow request on the game detail screen. Whenever the body parses, the server's msg
 * is toasted, even when it is empty. The follow button switches to the followed label only when
 * state is exactly success. A body that is not JSON is dropped with no toast. An HTTP failure
 * shows a generic network toast.
 */
package com.brivolio.android.quickask.activity.head;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//关注游戏之后调用
class AttentionCallback extends RequestCallBack<String> {
    private final HeadGameDetailActivity activity;

    AttentionCallback(HeadGameDetailActivity activity) {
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
            activity.showToast(result.optString("msg"));
            if (result.optString("state").equals("success")) {
                activity.followButton.setText("已关注");
            }
        } catch (JSONException e) {
        }
    }
}
