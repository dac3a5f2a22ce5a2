/*
 * Handles a tap in BigGodActivity's game picker, first copying the tapped game's name and id into
 * the activity. The placeholder entry records the origin in preferences, switches the host to tab
 * 2 and restores the label from the saved name. A real game closes the picker, passes the game to
 * the expert adapter and saves it to preferences. It then schedules two delayed tasks, one to hide
 * the welcome title and one to reload the expert list.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.utils.AppPrefs;

class GameItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final BigGodActivity activity;
    GameItemClickListener2(BigGodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        activity.gameName = activity.gameList.get(position).name;
        activity.gameNameView.setText(activity.gameName);
        activity.gameId = activity.gameList.get(position).getId();
        // GameListLoadCallback puts this placeholder at index 0 of every category list without an
        // id, so it can only be recognised by its name.
        if (activity.gameName.equals("未找到提问的游戏?")) {
            AppPrefs.putString(activity.context, "from", "BigGod");
            activity.app.tabHost.setCurrentTab(2);
            // gameName was overwritten above, so the label is reset from the saved preference,
            // falling back to "请选择" if none was saved.
            activity.gameNameView.setText(AppPrefs.getString(activity.context,
                    "gameName", "请选择"));
            activity.slidingDrawer.close();
        } else {
            activity.toggleGameList();
            activity.bigGodAdapter.setGameId(activity.gameId);
            activity.bigGodAdapter.setGameName(activity.gameName);
            // These are the keys BigGodItemClickListener reads back when an expert is opened.
            AppPrefs.putString(activity.context, "gameId", activity.gameId);
            AppPrefs.putString(activity.context, "gameName", activity.gameName);
            //显示游戏过渡界面并延迟隐藏
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleView.setText("欢迎" + activity.gameName + "大神");
            // The welcome hint hides after 2000 ms, while the expert list refreshes after 200 ms.
            new Handler().postDelayed(new HideHintRunnable(this), 2000);
            //刷新聊天记录
            new Handler().postDelayed(new RefreshRunnable(this), 200);
        }
    }
}
