/*
 * Puts one game row into selection mode when the game has added themes. It shows the row's header,
 * makes the game's id the only entry in selectedIds, sets selectMode and redraws, so getView
 * switches that row's theme adapter to mode 1. With no added themes it only shows a toast.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.ToastUtil;

class ShowAddThemeListener implements View.OnClickListener {
	final GameListAdapter owner;
	final Game game;
	final HotHeaderHolder holder;

	ShowAddThemeListener(GameListAdapter owner, Game game,
			HotHeaderHolder holder) {
		this.owner = owner;
		this.game = game;
		this.holder = holder;
	}

	public void onClick(View v) {
		if (this.game.getAddrecommThemes().size() > 0) {
			this.holder.headerLayout.setVisibility(View.VISIBLE);
			this.owner.selectedIds.clear();
			this.owner.selectedIds.add(this.game.game_id);
			this.owner.selectMode = true;
			this.owner.notifyDataSetChanged();
			return;
		}
		ToastUtil.show(this.owner.context, "你还没有添加主题哦！", Toast.LENGTH_SHORT);
	}
}
