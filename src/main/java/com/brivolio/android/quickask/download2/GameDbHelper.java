/*
 * Keeps a list of games in a SQLite file named db, each row holding the name, its pinyin form and
 * a game id. countGames reports how many rows exist and insertGame adds one. The schema is created
 * once at version 1, and onUpgrade leaves it unchanged.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivolio.android.quickask.utils.PinyinUtils;

public class GameDbHelper extends SQLiteOpenHelper {

	Context context;
	private static GameDbHelper instance = null;

	public GameDbHelper(Context context) {
		super(context, "db", null, 1);
		this.context = context;
	}

	/**
	 * Counts rows by loading them all. The cursor is always closed; the database is closed only
	 * when the count is 0.
	 */
	public int countGames() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from game", null);
		int count = 0;

		if (cursor != null && cursor.getCount() > 0) {
			count = cursor.getCount();
			cursor.close();
		} else {
			cursor.close();
			db.close();
		}
		return count;
	}

	public void insertGame(String name, String id) {
		SQLiteDatabase db = getWritableDatabase();
		String sql = "insert into game(name,py,gameid)  values (?,?,?)";
		// The py column is filled from PinyinUtils.toPinyin(name).
		db.execSQL(sql, new Object[] { name, PinyinUtils.toPinyin(name), id });
		// The database is closed after every insert, so the next call on this helper reopens it.
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The bracketed names are SQLite's quoted identifiers, so the columns are plain id, name,
		// py and gameid.
		String sql = "Create  TABLE game([id] integer PRIMARY KEY AUTOINCREMENT,[name] varchar(200),[py] varchar(200) ,[gameid] varchar (200))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
