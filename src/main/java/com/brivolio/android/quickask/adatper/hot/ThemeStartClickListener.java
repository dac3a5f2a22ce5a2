/*
 * Opens a theme from a HotThemeAdapter row. It clears the name's focusability even in mode 1,
 * where it then returns without doing anything else. In other modes it hides the row's hot button,
 * resets any type other than "2" to "0", and saves the theme's count as seen under "hotcount" +
 * prefix + id. It then starts the hot-question screen with the theme's id, flag, position, name
 * and game name.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.head.HeadHotQuestionActivity;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.GameHotPrefs;

class ThemeStartClickListener implements View.OnClickListener {
    final HotThemeAdapter adapter;
    final HotItemHolder holder;
    final RecommTheme theme;
    final int position;
    ThemeStartClickListener(HotThemeAdapter adapter, HotItemHolder holder, RecommTheme theme, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.theme = theme;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        holder.nameView.setFocusable(false);
        if (adapter.mode == 1) {
            return;
        }
        holder.hotButton.setVisibility(View.INVISIBLE);
        // A null type throws NullPointerException here.
        if (!theme.type.equals("2")) {
            theme.setType("0");
        }
        String flag = theme.id;
        // A non-numeric count throws NumberFormatException, and the screen is not opened.
        GameHotPrefs.putInt(adapter.context, "hotcount" + adapter.prefix + flag, Integer.parseInt(theme.count));

        Intent intent = new Intent(adapter.context, HeadHotQuestionActivity.class);
        intent.putExtra("id", theme.id);
        intent.putExtra("flag", theme.flag);
        intent.putExtra("updatenumber", position + "");
        intent.putExtra("name", theme.name);
        intent.putExtra("gameName", adapter.gameName);
        adapter.context.startActivity(intent);
    }
}
