/*
 * Holds an int error_code and a detail object, created up front, pairing one Game with a Question
 * list that starts empty.
 */
package com.brivolio.android.quickask.bean.head2;

import com.brivolio.android.quickask.bean.Game;

import java.util.ArrayList;

public class GameRecommend {
	public int error_code;
	public GameRecommendDetail result = new GameRecommendDetail();

	public class GameRecommendDetail {
		public Game game_info;
		public ArrayList<Question> list = new ArrayList<Question>();
	}
}
