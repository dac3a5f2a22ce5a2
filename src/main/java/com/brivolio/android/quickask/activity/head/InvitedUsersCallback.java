/*
 * Loads the users already invited to the question. On success the activity's users list is
 * replaced with them, and each id is added to the adapter's invited set so the adapter can mark
 * them. A non-success state toasts the server's msg. A network failure sets the loading text.
 * Malformed JSON is ignored after the progress has been hidden.
 */
package com.brivolio.android.quickask.activity.head;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.my.UserData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

//已邀请的用户: 列出来, 标为已邀请
class InvitedUsersCallback extends RequestCallBack<String> {
    private final HeadInviteActivity activity;

    InvitedUsersCallback(HeadInviteActivity activity) {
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
                List<UserData> invited = JSON.parseArray(result.getString("result"), UserData.class);
                activity.users.clear();
                activity.users.addAll(invited);
                // The invited set is only added to here, never cleared, so ids from earlier loads
                // stay marked.
                for (UserData user : invited) {
                    activity.userAdapter.invited.add(user.id);
                }
                activity.userAdapter.notifyDataSetChanged();
            } else {
                activity.showToast(result.optString("msg"));
            }
        } catch (JSONException e) {
        }
    }
}
