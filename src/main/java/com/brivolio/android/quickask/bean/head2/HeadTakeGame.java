/*
 * Pairs an error_code string with a Game list that starts empty, not null.
 */
package com.brivolio.android.quickask.bean.head2;

import com.brivolio.android.quickask.bean.Game;

import java.util.ArrayList;

public class HeadTakeGame {
	public String error_code;
	public ArrayList<Game> result = new ArrayList<Game>();
}
