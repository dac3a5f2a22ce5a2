/*
 * Toggles a row's gameLayout between visible and gone on each click and flips the adapter-wide
 * hidden flag. GameListAdapter.getView resets that flag to true and the layout to gone on every
 * redraw.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
	final GameListAdapter owner;
	final HotHeaderHolder holder;

	ExpandToggleListener(GameListAdapter owner, HotHeaderHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	public void onClick(View v) {
		if (this.owner.hidden) {
			this.holder.gameLayout.setVisibility(View.VISIBLE);
			this.owner.hidden = false;
		} else {
			this.holder.gameLayout.setVisibility(View.GONE);
			this.owner.hidden = true;
		}
	}
}
