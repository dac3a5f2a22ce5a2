/*
 * Opens a theme from a ThemeListAdapter row title, and does nothing when
 * ClickDebounce.isDoubleClick() returns true. In mode 1 it saves the theme's current count as seen
 * under "hotcount" + prefix + id, the key ThemeListAdapter subtracts from, then starts the
 * hot-question screen. In other modes it starts the game-question screen with the game id, theme
 * id, flag, count and theme name.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.head.HeadGameQuestionActivity;
import com.brivolio.android.quickask.activity.head.HeadHotQuestionActivity;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.GameHotPrefs;

class ThemeOpenClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;
    final RecommTheme theme;
    final int position;
    ThemeOpenClickListener(ThemeListAdapter adapter, RecommTheme theme,
            int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (ClickDebounce.isDoubleClick()) {
            return;
        }
        if (adapter.mode == 1) {
            // Once this is saved, the next bind computes a new-item count of 0 for this theme; a
            // non-numeric count throws here.
            GameHotPrefs.putInt(adapter.context, "hotcount" + adapter.prefix + theme.id, Integer.parseInt(theme.count));
            Intent intent = new Intent(adapter.context, HeadHotQuestionActivity.class);
            intent.putExtra("id", theme.id);
            intent.putExtra("flag", theme.flag);
            intent.putExtra("name", theme.name);
            intent.putExtra("gameName", adapter.gameName);
            // Holds whatever ThemeListAdapter passed as the position, which is the row's hot
            // count.
            intent.putExtra("updatenumber", position + "");
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, HeadGameQuestionActivity.class);
            intent.putExtra("game_id", adapter.prefix);
            intent.putExtra("theme_ids", theme.id);
            intent.putExtra("flag", theme.flag);
            intent.putExtra("count", theme.count);
            intent.putExtra("gamename", theme.getName());
            adapter.context.startActivity(intent);
        }
    }
}
