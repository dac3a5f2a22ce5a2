/*
 * Leaves selection mode for one game row. It shows or hides the second grid depending on whether
 * the game has added themes, and resets the theme adapter to mode 0. It then clears the parent
 * adapter's selected ids, sends any queued hot-point deletions and redraws the list.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

import com.brivolio.android.quickask.bean.Game;

class CancelAddListener implements View.OnClickListener {
	final GameListAdapter owner;
	final Game game;
	final HotHeaderHolder holder;
	final int position;
	final HotThemeAdapter hotAdapter;

	CancelAddListener(GameListAdapter owner, Game game,
			HotHeaderHolder holder, int position, HotThemeAdapter hotAdapter) {
		this.owner = owner;
		this.game = game;
		this.holder = holder;
		this.position = position;
		this.hotAdapter = hotAdapter;
	}

	public void onClick(View v) {
		if (this.game.getAddrecommThemes().size() > 0) {
			this.holder.secondGridView.setVisibility(View.VISIBLE);
		} else {
			this.holder.secondGridView.setVisibility(View.GONE);
		}
		if (this.owner.selectedIds.size() > 0) {
			this.owner.selectedIds.remove(position + "");
		}
		this.hotAdapter.setMode(0);
		this.holder.headerLayout.setVisibility(View.GONE);

		this.owner.selectedIds.clear();
		// deleteHotPoints needs a non-empty pendingDeleteIds, and this size check guarantees that.
		if (this.owner.pendingDeleteIds.size() > 0) {
			this.owner.deleteHotPoints();
		}
		// Reset before notifyDataSetChanged so that getView re-enables the bottom area and turns
		// touch off on both theme grids.
		this.owner.selectMode = false;

		this.owner.notifyDataSetChanged();
	}
}
