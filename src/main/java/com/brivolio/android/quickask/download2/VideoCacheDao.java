/*
 * Tracks cached video downloads in the shared chat database. video_cache holds one row per vid
 * with title, address, season, status, total size (fsize) and completed size (csize). down_log
 * holds one row per download thread of a vid, with the bytes that thread has written. A download
 * counts as finished either through isDownloadComplete, which compares the summed thread lengths
 * with fsize, or through updateCompleteSize, which sets status 1. deleteVideoCache removes both
 * kinds of rows for a vid.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoCacheDao {
	private ChatDbHelper dbHelper;

	public VideoCacheDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
	}
	
	/**
	 * The sql argument is appended as-is after the table name, so it must be a complete trailing
	 * clause such as a where or order by, or empty for all rows. Each row becomes a map keyed by
	 * column name, plus an isDel entry set to false.
	 */
	public ArrayList<Map<String, Object>> queryCaches(String sql) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(
				"select vid, title, fsize, csize, season_name,status,addr,images,type,sid from video_cache " + sql, null);
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				Map<String, Object> one = new HashMap<String, Object>();
				one.put("vid", c.getString(c.getColumnIndexOrThrow("vid")));
				one.put("title", c.getString(c.getColumnIndexOrThrow("title")));
				one.put("season_name",
						c.getString(c.getColumnIndexOrThrow("season_name")));
				one.put("fsize", c.getInt(c.getColumnIndexOrThrow("fsize")));
				one.put("csize", c.getInt(c.getColumnIndexOrThrow("csize")));
				one.put("status", c.getInt(c.getColumnIndexOrThrow("status")));
				one.put("addr", c.getString(c.getColumnIndexOrThrow("addr")));
				one.put("type", c.getInt(c.getColumnIndexOrThrow("type")));
				one.put("sid", c.getInt(c.getColumnIndexOrThrow("sid")));
				one.put("images", c.getString(c.getColumnIndexOrThrow("images")));
				one.put("isDel", false);
				list.add(one);
			}
		}
		c.close();
		return list;
	}

	public void insertDownLogs(String vid, Map<Integer, Integer> map) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Inserts one row per map entry, with the key as threadid and the value as downlength.
			// If any insert throws, the transaction ends unmarked, nothing is kept and the
			// exception reaches the caller.
			for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
				db.execSQL(
						"insert into down_log(vid, threadid, downlength) values(?,?,?)",
						new Object[] { vid + "", entry.getKey(),
								entry.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void insertDownLogIfAbsent(String vid, int threadId) {
		// Adds a thread row with no downlength only when that vid and threadId pair has none yet,
		// so repeated calls leave a single row.
		if (!existsDownLog(vid, threadId)) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL("insert into down_log (vid,threadid) values(?,?)",
					new Object[] { vid, threadId });
		}
	}

	public void insertVideoCache(String vid, String title, String addr, int sid, String sname, int itemsize, int status, int type,String images) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The itemsize argument is stored in fsize, the column that getFileSize and getTotalSize
		// read. csize starts at its default of 0.
		db.execSQL("insert into video_cache (vid,title,addr,sid,season_name,fsize,status,type,images) values(?,?,?,?,?,?,?,?,?)", new Object[] {
				vid, title, addr, sid, sname,itemsize,status,type,images });
	}

	public int getStatus(String vid) {
		// Returns 0 when no row matches, the same value as a stored status of 0.
		int ret = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select status from video_cache where vid = ?",
				new String[] { vid + "" });
		if (c.getCount() > 0) {
			c.moveToFirst();
			ret = c.getInt(c.getColumnIndexOrThrow("status"));
		}
		c.close();
		return ret;
	}

	public Map<Integer, Integer> getThreadLengths(String vid) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select threadid, downlength from down_log where vid=?",
						new String[] { vid + "" });
		Map<Integer, Integer> data = new HashMap<Integer, Integer>();
		while (cursor.moveToNext()) {
			// Maps threadid to downlength. If a thread appears in two rows, the later row's value
			// replaces the earlier one.
			data.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		return data;
	}

	public boolean existsDownLog(String vid, int threadId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select threadid from down_log where vid=? and threadid=?",
				new String[] { vid + "", threadId + "" });
		int count = cursor.getCount();
		cursor.close();
		return count > 0;
	}

	/**
	 * 获取文件大小
	 */
	public int getFileSize(String vid) {
		// Returns 0 when the vid has no cache row.
		int ret = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select fsize from video_cache where vid=?",
				new String[] { vid + "" });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			ret = cursor.getInt(0);
		}
		cursor.close();
		return ret;
	}

	public int getTotalSize(String vid) {
		int ret = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Runs the same fsize lookup as getFileSize and returns 0 for a missing row.
		Cursor cursor = db.rawQuery("select fsize from video_cache where vid=?", new String[] { vid + "" });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			ret = cursor.getInt(0);
		}
		cursor.close();
		return ret;
	}

	public int sumDownLength(String vid) {
		int ret = 0;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Adds the downlength of every thread row for the vid; threads at 300, 300 and 400 bytes
		// give 1000.
		Cursor cursor = database.rawQuery("select sum(downlength) from down_log where vid=?", new String[] { vid + "" });
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			ret = cursor.getInt(0);
			cursor.close();
		} else {
			cursor.close();
		}
		return ret;
	}
	
	public boolean isDownloadComplete(String vid) {
		boolean ret = false;
		int total = getTotalSize(vid);
		int downed = sumDownLength(vid);
		// A total of 0 means a missing row or an unknown size, so it never counts as complete.
		// With fsize 1000, thread sums of 600 and 400 return true, while a sum of 999 returns
		// false.
		if (total != 0 && total == downed) {
			ret = true;
		}
		return ret;
	}

	public int countThreads(String vid) {
		int ret = 0;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Counts the thread rows for the vid, the same rows that getThreadLengths returns.
		Cursor cursor = database.rawQuery("select count(threadid) from down_log where vid=?", new String[] { vid + "" });
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			ret = cursor.getInt(0);
			cursor.close();
		} else {
			cursor.close();
		}
		return ret;
	}

	public void updateDownLengths(String vid, Map<Integer, Integer> map) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Only changes existing thread rows, matched on vid and threadid. Entries without a
			// row change nothing, and a throwing update discards the whole batch.
			for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
				db.execSQL("update down_log set downlength=? where vid=? and threadid=?",
						new Object[] { entry.getValue(), vid + "", entry.getKey() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	public void updateStatus(String vid, int status) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("update video_cache set status = ? where vid = ?", new Object[] {status, vid});
	}

	public void updateFileSize(String vid, int fsize) {
		// Failures are printed and not rethrown, so callers get no sign that fsize was not
		// written.
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			database.execSQL(
					"update video_cache set fsize = ? where vid = ?",
					new Object[] { fsize, vid });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateCompleteSize(String vid, int csize) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"update video_cache set csize=? where vid=?", new Object[] {
						csize, vid });
		// Marks the cache row finished with status 1 once csize reaches fsize, for example both at
		// 5000. getFileSize returns 0 for a missing row, so a csize of 0 then also calls
		// updateStatus, which matches no row.
		if (csize == getFileSize(vid)) {
			updateStatus(vid, 1);
		}
	}

	public void deleteVideoCache(String vid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes the cache row and every thread row for the vid, so a later download of it starts
		// with no recorded progress.
		db.execSQL("delete from video_cache where vid=?", new String[] { vid });
		db.execSQL("delete from down_log where vid=?", new Object[] { vid });
	}

	public void deleteDownLog(String vid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Clears only the thread progress, leaving the cache row, its sizes and its status in
		// place.
		db.execSQL("delete from down_log where vid=?", new Object[] { vid });
	}
}
