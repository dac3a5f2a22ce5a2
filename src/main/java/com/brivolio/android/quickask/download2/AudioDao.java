/*
 * Stores and reads the audio items attached to a chat record, one row per item in the audio table
 * of the shared chat database. The ques_id column ties each row to a parent chatNote row.
 * ChatDao.saveChat writes these rows through insertAll, and queryByQuesId reads them back by the
 * same key.
 */
package com.brivolio.android.quickask.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.android.quickask.bean.biggod.AudioChat;

import java.util.ArrayList;
import java.util.List;

public class AudioDao {

	private ChatDbHelper dbHelper;

	public AudioDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
	}

	/**
	 * 根据问题查询所有的音频
	 */
	public List<AudioChat> queryByQuesId(String ques_id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from audio where ques_id=?", new String[] { ques_id });
		// Stays null only when rawQuery yields no cursor; a question with no audio gives an empty
		// list.
		List<AudioChat> list = null;
		if (c != null) {
			list = new ArrayList<AudioChat>();
			while (c.moveToNext()) {
				AudioChat v = new AudioChat();
				v.setTitle(c.getString(c.getColumnIndex("name")));
				v.setLink(c.getString(c.getColumnIndex("link")));
				v.setQues_id(c.getString(c.getColumnIndex("ques_id")));
				String audio_time = c.getString(c.getColumnIndex("audio_time"));
				v.setAudio_time(audio_time);
				list.add(v);
			}
			c.close();
		} else {
			db.close();
		}
		return list;
	}

	/**
	 * 根据问题添加一组语音
	 */
	public void insertAll(List<AudioChat> list, Integer ques_id) {
		// When called from ChatDao.saveChat on the same shared database, this is a nested
		// transaction, so these rows are kept only if the parent chat row commits. list must be
		// non-null; an empty list writes nothing.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (list.size() > 0) {
			try {
				db.beginTransaction();
				for (AudioChat v : list) {
					db.execSQL("insert into audio (name,link,ques_id,audio_time) values(?,?,?,?)", new Object[] { v.getTitle(), v.getLink(), ques_id,
							v.getAudio_time() });
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				// A failed insert is only printed, and the transaction ends without being marked
				// successful, so this batch is not kept.
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
}
