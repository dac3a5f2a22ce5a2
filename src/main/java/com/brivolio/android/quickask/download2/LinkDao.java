/*
 * Stores and reads the links attached to a chat record in the link table of the shared chat
 * database. Rows are keyed by the parent chatNote row id in ques_id. ChatDao.saveChat calls
 * insertLinks inside its own transaction, and queryLinks returns the links for one question.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.android.quickask.bean.biggod.Link;

import java.util.ArrayList;
import java.util.List;

public class LinkDao {

	private ChatDbHelper dbHelper;

	public LinkDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
	}

	/**
	 * 根据问题查询所有的链接
	 */
	public List<Link> queryLinks(String ques_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from link where ques_id=?", new String[] { ques_id });
		// Stays null only when no cursor is returned; a question with no links yields an empty
		// list.
		List<Link> list = null;
		if (c != null) {
			list = new ArrayList<Link>();
			while (c.moveToNext()) {
				Link l = new Link();
				l.setTitle(c.getString(c.getColumnIndex("title")));
				l.setLink(c.getString(c.getColumnIndex("link")));
				l.setQues_id(c.getString(c.getColumnIndex("ques_id")));
				list.add(l);
			}
			c.close();
		} else {
			db.close();
		}
		return list;
	}

	/**
	 * 根据问题添加一组链接
	 */
	public void insertLinks(List<Link> list, Integer ques_id) {
		// Becomes a nested transaction under saveChat, so these rows are kept only when the parent
		// chat row commits. A non-null list is required, and an empty one writes nothing.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (list.size() > 0) {
			try {
				db.beginTransaction();
				for (Link l : list) {
					db.execSQL("insert into link (title,link,ques_id) values(?,?,?)", new Object[] { l.getTitle(), l.getLink(), ques_id });
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// The error is only printed. The transaction ends unmarked, so this batch of links
				// is not kept.
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

}
