/*
 * Fetches the game list for BgApplyActivity. On "0" it replaces the activity's gameList with the
 * parsed result, then opens the game dialog and hides loading. A network failure shows a toast and
 * hides loading without opening the dialog.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.bean.find.GameList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

// 内部类:游戏列表回调
class GameListCallback extends RequestCallBack<String>{
    final BgApplyActivity activity;

    GameListCallback(BgApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.context, "网络问题稍后重试", Toast.LENGTH_SHORT);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        GameList gameListItem = JsonUtils.fromJson(arg0.result, GameList.class);
        if (gameListItem.error_code.equals("0")) {
            activity.gameList = gameListItem.result;
        }
        // The dialog opens for every successful reply, even when the code is not "0" and gameList
        // keeps its earlier value.
        activity.showGameDialog();
        activity.hideLoading();
    }
}
