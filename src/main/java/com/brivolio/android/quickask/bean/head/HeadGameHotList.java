/*
 * Nests three levels: each HeadGameHot pairs a Game with a ThemtList, and each ThemtList holds one
 * UserFavour and two RecommTheme lists.
 */
package com.brivolio.android.quickask.bean.head;

import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.bean.RecommTheme;

import java.util.ArrayList;

public class HeadGameHotList {
	public String error_code;
	// 游戏列表
	public ArrayList<HeadGameHot> result;

	public class HeadGameHot {
		public Game game;
		public ThemtList themt_list;
	}

	public class ThemtList {
		public UserFavour user_favor;
		public ArrayList<RecommTheme> recomm;
		public ArrayList<RecommTheme> add;
	}

	public class UserFavour {
		public String name;
		public String count;
		/**
		 * ids is held as one string, not as a collection.
		 */
		public String ids;
		public String flag;
	}
}
