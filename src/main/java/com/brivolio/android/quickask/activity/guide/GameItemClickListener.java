/*
 * Handles a tap in GuideActivity's game grid. It marks only the tapped game as chosen and records
 * it on the activity and in preferences. It also clears any game picked earlier through
 * GuideGameActivity, so the two choices do not both look selected.
 */
package com.brivolio.android.quickask.activity.guide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppPrefs;

class GameItemClickListener implements AdapterView.OnItemClickListener {
	final GuideActivity activity;

	GameItemClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> gridview, View itemView, int index,
			long id) {
		// A null item view skips every change and leaves the earlier choice in place.
		if (itemView != null) {

			for (int i = 0; i < activity.games.size(); i++) {
				if (i == index) {
					activity.games.get(i).setIsChoose(true);
				} else {
					activity.games.get(i).setIsChoose(false);
				}
			}

			activity.selectedGame = activity.games.get(index);
			activity.selectedGameId = activity.games.get(index).game_id;
			activity.selectedGameName = activity.games.get(index).name;
			activity.gameAdapter.notifyDataSetChanged();
			AppPrefs.putString2(activity, "gameName", activity.selectedGameName);
			AppPrefs.putString2(activity, "gameId", activity.selectedGameId);

			// The custom-game slot goes back to the more_game image with no name, a transparent
			// zero-width border and a hidden mark, which undoes what
			// GuideActivity.onActivityResult sets.
			Bitmap defaultBitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.more_game);
			activity.gameImage.setImageBitmap(defaultBitmap);
			activity.gameNameView.setText("");
			
			activity.gameImage.setBorderColor(Color.parseColor("#00000000"));
			activity.gameImage.setBorderWidth(0);
			activity.selectedMark.setVisibility(View.GONE);
		}
	}

}
