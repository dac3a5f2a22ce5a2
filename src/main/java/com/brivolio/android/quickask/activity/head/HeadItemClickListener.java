/*
 * Click on the main game list: opens HeadGameDetailActivity for the tapped game and passes the
 * game's game_id field, not its id, as the game_id extra.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.Game;

//中间主标题列表的点击: 打开这个游戏的页面
class HeadItemClickListener implements AdapterView.OnItemClickListener {
    final HeadActivity activity;

    HeadItemClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no header offset here: position indexes gameList directly.
        Game game = activity.gameList.get(position);
        Intent intent = new Intent(activity, HeadGameDetailActivity.class);
        intent.putExtra("game_id", game.game_id);
        activity.startActivity(intent);
    }
}
