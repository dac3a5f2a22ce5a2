/*
 * Stores and reads the videos attached to a chat record in the video table of the shared chat
 * database. Rows are keyed by the parent chatNote row id in ques_id. ChatDao.saveChat writes them
 * through insertVideos within its own transaction, and queryVideos returns the title, play count,
 * address and key for one question.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.android.quickask.bean.biggod.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {

	private ChatDbHelper dbHelper;

	public VideoDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
	}

	/**
	 * 根据问题查询所有的视频
	 */
	public List<Video> queryVideos(String ques_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from video where ques_id=?", new String[] { ques_id });
		// Null only when no cursor is returned; a question without videos gives an empty list.
		List<Video> list = null;
		if (c != null) {
			list = new ArrayList<Video>();
			while (c.moveToNext()) {
				Video v = new Video();
				v.setTitle(c.getString(c.getColumnIndex("title")));
				v.setPlayCount(c.getString(c.getColumnIndex("playCount")));
				v.setQues_id(c.getString(c.getColumnIndex("ques_id")));
				v.setAddr(c.getString(c.getColumnIndex("addr")));
				list.add(v);
			}
			c.close();
		} else {
			db.close();
		}
		return list;
	}

	/**
	 * 根据问题添加一组视频
	 */
	public void insertVideos(List<Video> list, Integer ques_id) {
		// Under saveChat this is a nested transaction, so the rows are kept only when the parent
		// chat row commits. list must be non-null; an empty list never touches the database.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (list.size() > 0) {
			try {
				db.beginTransaction();
				for (Video v : list) {
					db.execSQL("insert into video (title,playCount,ques_id,addr) values(?,?,?,?)", new Object[] { v.getTitle(), v.getPlayCount(), ques_id,
							v.getAddr() });
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// A failed insert is only printed, and the transaction ends unmarked, so none of
				// this batch is kept.
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
}
