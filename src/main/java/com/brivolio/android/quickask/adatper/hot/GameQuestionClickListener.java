/*
 * Opens HeadGameQuestionActivity for a game's recommended themes. A click inside the debounce
 * window, or a game with no recommended themes, does nothing. Otherwise the theme ids are joined
 * with commas and sent along with the game's id, flag, count and name. Before the activity starts,
 * each recommended theme is recorded in HeadPrefs under "game_id:themeId" and its type is set to
 * "0".
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.head.HeadGameQuestionActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.HeadPrefs;

import java.util.List;

class GameQuestionClickListener implements View.OnClickListener {
	final GameListAdapter owner;
	final Game game;

	GameQuestionClickListener(GameListAdapter owner, Game game) {
		this.owner = owner;
		this.game = game;
	}

	public void onClick(View v) {
		if (ClickDebounce.isDoubleClick())
			return;
		// The early return also keeps the substring below from running on an empty string.
		if (this.game.getRecommThemes().size() <= 0)
			return;
		List<RecommTheme> recommThemes = this.game.getRecommThemes();
		String theme_ids = "";
		for (int i = 0; i < recommThemes.size(); i++) {
			theme_ids += recommThemes.get(i).getId() + ",";
		}
		theme_ids = theme_ids.substring(0, theme_ids.length() - 1);
		Intent intent = new Intent(this.owner.context,
				HeadGameQuestionActivity.class);
		intent.putExtra("game_id", this.game.game_id);
		intent.putExtra("theme_ids", theme_ids);
		intent.putExtra("flag", this.game.flag);
		intent.putExtra("count", this.game.count);
		intent.putExtra("gamename", this.game.getName());
		for (int j = 0; j < this.game.recommThemes.size(); j++) {
			HeadPrefs.putBoolean(owner.context, game.game_id + ":" + game.recommThemes.get(j).id, true);
			game.recommThemes.get(j).setType("0");
		}
		this.owner.context.startActivity(intent);
	}
}
