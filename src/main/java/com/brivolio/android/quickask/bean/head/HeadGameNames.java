/*
 * Wraps a HeadGameName result that holds a list of Game entries and a count kept as a string.
 */
package com.brivolio.android.quickask.bean.head;

import com.brivolio.android.quickask.bean.Game;

import java.util.ArrayList;

public class HeadGameNames {
	public String error_code;
	// 游戏列表
	public HeadGameName result;

	public class HeadGameName {
		public ArrayList<Game> games;
		public String count;
	}
}
