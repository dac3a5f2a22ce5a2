/*
 * Applies a game picked from a dialog list on the apply screen: the tapped position indexes
 * gameList, the game's name and id are copied into the activity, the name is shown, that game's
 * info is loaded and the dialog is closed.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class GameSelectListener implements AdapterView.OnItemClickListener {
	final BgApplyActivity activity;
	final Dialog dialog;

	GameSelectListener(BgApplyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position must be a valid index into activity.gameList, so the dialog's adapter has to
		// list the same items in the same order.
		activity.gameName = activity.gameList.get(position).name;
		activity.gameSelectText.setText(activity.gameName);
		activity.gameId = activity.gameList.get(position).id;
		activity.loadGameInfo(activity.gameId);
		dialog.dismiss();
	}
}
