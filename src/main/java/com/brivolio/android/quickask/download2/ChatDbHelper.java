/*
 * Opens the chat.db SQLite file at schema version 3 and defines every table used by the chat and
 * video cache DAOs in this package. getInstance hands out one shared helper, so those DAOs all
 * work on the same database. A fresh install gets every table from onCreate, while onUpgrade adds
 * the tables introduced after versions 1 and 2.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Created on the first getInstance call and kept for the life of the process, holding the
	 * Context passed that first time.
	 */
	private static ChatDbHelper instance = null;
	/**
	 * Raising this makes existing installs run onUpgrade, which then has to create whatever the
	 * new version adds.
	 */
	static final int version = 3;
	
	public ChatDbHelper(Context context) {
		super(context, "chat.db", null, version);
	}
	
	public static synchronized ChatDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ChatDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds the full version 3 schema. It must match what onUpgrade produces from older
		// files, or fresh and upgraded installs would differ.
		db.execSQL("create table link(_id INTEGER  PRIMARY KEY AUTOINCREMENT,title TEXT,ques_id TEXT,link TEXT)");
		db.execSQL("create table video(_id INTEGER  PRIMARY KEY AUTOINCREMENT,playCount TEXT,title TEXT,addr TEXT,ques_id TEXT)");
		db.execSQL("create table chatNote(_id INTEGER  PRIMARY KEY AUTOINCREMENT,answer TEXT,type TEXT,a_date TEXT,q_uid TEXT,a_user_id TEXT,status TEXT,answer_images TEXT,flag TEXT,portrait TEXT, nick_name TEXT,sendStatus TEXT,qid TEXT,level TEXT,msg_type TEXT,game_name TEXT,a_images TEXT,game_id TEXT,ask_answer_again TEXT)");
		db.execSQL("create table question(_id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,ques_id TEXT,qid TEXT)");
		db.execSQL("CREATE TABLE if not exists video_cache (vid TEXT NOT NULL primary key, title VARCHAR(255), addr VARCHAR(255), sid INT, season_name VARCHAR(255),images VARCHAR(255),status TINYINT NOT NULL, type TINYINT, fsize BIGINT, csize BIGINT DEFAULT 0, itemsize INT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS down_log (id integer primary key autoincrement, vid integer, threadid INTEGER , downlength INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS cate_season (sid integer NOT NULL,cid integer not null, name VARCHAR(255))");
		db.execSQL("create table audio(_id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,ques_id TEXT,link TEXT,audio_time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version 1 file lacks the three video cache tables and the audio table, so all four are
		// added. A version 2 file lacks only audio. Going from 1 straight to 3 runs just the first
		// branch, which already includes audio.
		if (oldVersion == 1) {
			db.execSQL("CREATE TABLE if not exists video_cache (vid TEXT NOT NULL primary key, title VARCHAR(255), addr VARCHAR(255), sid INT, season_name VARCHAR(255),images VARCHAR(255),status TINYINT NOT NULL, type TINYINT, fsize BIGINT, csize BIGINT DEFAULT 0, itemsize INT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS down_log (id integer primary key autoincrement, vid integer, threadid INTEGER , downlength INTEGER)");
	        db.execSQL("CREATE TABLE IF NOT EXISTS cate_season (sid integer NOT NULL,cid integer not null, name VARCHAR(255))");
			db.execSQL("create table audio(_id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,ques_id TEXT,link TEXT,audio_time TEXT)");
		}else if (oldVersion == 2) {
			db.execSQL("create table audio(_id INTEGER  PRIMARY KEY AUTOINCREMENT,name TEXT,ques_id TEXT,link TEXT,audio_time TEXT)");
		}
	}
	
}
