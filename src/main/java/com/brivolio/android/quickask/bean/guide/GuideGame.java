/*
 * Wraps a GuideGames result that holds two Game lists, user_games and games, plus a count kept as
 * a string.
 */
package com.brivolio.android.quickask.bean.guide;

import com.brivolio.android.quickask.bean.Game;

import java.util.ArrayList;

public class GuideGame {
	public String error_code;
	public GuideGames result;

	public class GuideGames {
		public ArrayList<Game> user_games;
		public ArrayList<Game> games;
		public String count;
	}
}
