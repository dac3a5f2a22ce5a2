/*
 * Handles the response to GameAdapter.followGame, hiding the tapped button while the request runs
 * and showing it again afterwards. The request is made only when is_add is "1", so a failure
 * restores the followed image. Only an error_code of "0" flips is_add to "0" and shows
 * not_followed.
 */
package com.brivolio.android.quickask.adatper.game;

import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.JsonUtils;

class GameFollowCallback extends RequestCallBack<String> {

    final ImageView icon;
    final Game game;
    final GameAdapter adapter;

    GameFollowCallback(GameAdapter adapter, ImageView icon, Game game) {
        this.adapter = adapter;
        this.icon = icon;
        this.game = game;
    }

    @Override
    public void onStart() {
        icon.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.followed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {

        Common c = JsonUtils.fromJson(
                result.result, Common.class);
        // error_code must be non-null; any code other than "0" leaves is_add at "1".
        if (c.error_code.equals("0")) {
            game.is_add = "0";
            icon.setImageResource(R.drawable.not_followed);
        } else {
            icon.setImageResource(R.drawable.followed);
        }
        icon.setVisibility(View.VISIBLE);

    }
}
