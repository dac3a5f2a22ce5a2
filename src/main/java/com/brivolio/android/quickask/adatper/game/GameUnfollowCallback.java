/*
 * Handles the response to GameAdapter.unfollowGame, which is sent only when is_add is not "1". The
 * button is hidden while the request runs. A failure shows not_followed again, and an error_code
 * of "0" sets is_add to "1" and shows followed.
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

class GameUnfollowCallback extends RequestCallBack<String> {

    final ImageView icon;
    final Game game;
    final GameAdapter adapter;

    GameUnfollowCallback(GameAdapter adapter, ImageView icon, Game game) {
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
        icon.setImageResource(R.drawable.not_followed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        Common c = JsonUtils.fromJson(result.result, Common.class);
        // "202" sets not_followed explicitly. Any other non-zero code keeps the image the button
        // already had, which was not_followed, and only makes the button visible again.
        if (c.error_code.equals("0")) {
            game.is_add = "1";
            icon.setImageResource(R.drawable.followed);
        } else if (c.error_code.equals("202")) {
            icon.setImageResource(R.drawable.not_followed);
        }
        icon.setVisibility(View.VISIBLE);
    }
}
