/*
 * Pairs an error_code string with a Game list that starts out null.
 */
package com.brivolio.android.quickask.bean.find;

import com.brivolio.android.quickask.bean.Game;

import java.util.ArrayList;

public class GameList {
	public String error_code;
	public ArrayList<Game> result;
}
