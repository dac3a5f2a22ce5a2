/*
 * Handles a tap on a game in the chat screen's drawer: the game becomes the selected one and its
 * chat history is reloaded from page 1.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.Game;

/**
 * 抽屉里点一个游戏圆图: 改成向大神问这个游戏, 标题换成游戏名, 聊天记录换成这个游戏的
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {
	final BgQuickAskActivity activity;

	GameItemClickListener(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Game game = activity.displayGames.get(position);
		for (Game g : activity.displayGames) {
			// Games are compared by identity, so only the tapped object is marked chosen, even if
			// two games share field values.
			g.setIsChoose(g == game);
		}
		activity.selectedGame = game;
		activity.gameId = game.id;
		activity.gameName = game.name;
		activity.titleText.setText(game.name);
		activity.gameAdapter.notifyDataSetChanged();
		activity.collapseDrawer();
		// The list is emptied and pageNo reset before loadMessages, so the first page fills an
		// empty list.
		activity.messages.clear();
		activity.pageNo = 1;
		activity.loadMessages();
	}
}
