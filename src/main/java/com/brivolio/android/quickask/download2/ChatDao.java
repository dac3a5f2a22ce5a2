/*
 * Persists chat messages in the chatNote table and attaches their videos, links and audio items
 * through VideoDao, LinkDao and AudioDao, all backed by the one ChatDbHelper instance. saveChat
 * writes the parent row first and passes its new row id to the child DAOs as their ques_id, all
 * inside one transaction. updateSendStatus changes one message's send state by row id. queryChats
 * pages through messages filtered by user, message type, repeat flag and game.
 */
package com.brivolio.android.quickask.download2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.android.quickask.bean.biggod.MessageContext;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {
	private ChatDbHelper dbHelper;
	private VideoDao videoDao;
	private LinkDao linkDao;
	private AudioDao audioDao;
	/**
	 * A writable handle opened in the constructor. saveChat reopens it if it is closed, because
	 * the other DAOs on the shared helper close the database on some paths.
	 */
	private SQLiteDatabase db;

	public ChatDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
		videoDao = new VideoDao(context);
		linkDao = new LinkDao(context);
		audioDao = new AudioDao(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 保存一条聊天记录
	 */
	public Integer saveChat(MessageContext m) {
		// Locks on the shared helper, so saves from any ChatDao instance do not interleave their
		// transactions on the same connection.
		synchronized (dbHelper) {
			if (!db.isOpen()) {
				db = dbHelper.getWritableDatabase();
			}
			ContentValues cv = new ContentValues();
			cv.put("answer", m.getAnswer());
			cv.put("a_user_id", m.getA_user_id());
			cv.put("answer_images", m.getAnswer_images());
			cv.put("nick_name", m.getNick_name());
			cv.put("portrait", m.getPortrait());
			cv.put("q_uid", m.getQ_uid());
			cv.put("a_date", m.getA_date());
			cv.put("sendStatus", m.getSendStatus());
			cv.put("type", m.getType());
			cv.put("qid", m.getQid());
			cv.put("a_images", m.getA_images());
			cv.put("game_id", m.getGame_id());
			cv.put("level", m.getLevel());
			cv.put("msg_type", m.getMsgType());
			cv.put("game_name", m.getGameName());
			cv.put("ask_answer_again", m.getAsk_answer_again());
			// Holds the new row id, or -1 once an exception is caught. It is narrowed to int on
			// return.
			long l = 0;
			db.beginTransaction();
			try {
				l = db.insert("chatNote", "id", cv);
				// The child rows take the chatNote row id as their ques_id, which is how
				// queryVideos, queryLinks and queryByQuesId find them later.
				videoDao.insertVideos(m.getAnswer_videos(), (int) l);
				linkDao.insertLinks(m.getAnswer_links(), (int) l);
				audioDao.insertAll(m.getAnswer_audios(), (int) l);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				l = -1;
			} finally {
				// Commits only if setTransactionSuccessful ran. After an exception, the chat row
				// and any child rows written so far are rolled back together.
				db.endTransaction();
			}
			return (int) l;
		}
	}

	public Integer updateSendStatus(String id, String sendStatus) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("sendStatus", sendStatus);
		// Matches on the _id primary key and returns how many rows changed, or 0 when no message
		// has that id.
		int res = db.update("chatNote", cv, "_id=?", new String[] { id });
		return res;
	}

	/**
	 * 根据id获取一组聊天记录
	 */
	public List<MessageContext> queryChats(Integer currentMax, Integer space, String a_user_id, String msg_type, String ask_answer_again, String game_id, String game_name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Sorts newest first by _id. The limit clause takes offset and count, so currentMax 20 and
		// space 10 skip the 20 newest matches and return the next 10.
		Cursor c = db.rawQuery("select * from chatNote where a_user_id=? and msg_type=? and ask_answer_again=? and game_id=? and game_name=? order by _id desc limit ?,? ", new String[] {
				a_user_id, msg_type, ask_answer_again, game_id, game_name, currentMax.toString(), space.toString() });
		List<MessageContext> list = new ArrayList<MessageContext>();
		if (c != null) {
			while (c.moveToNext()) {
				// Only these columns are read back. qid, level, game and a_images values written
				// by saveChat stay unset, and _id becomes the message id as a string.
				MessageContext m = new MessageContext();
				m.setAnswer(c.getString(c.getColumnIndex("answer")));
				m.setA_user_id(c.getString(c.getColumnIndex("a_user_id")));
				m.setAnswer_images(c.getString(c.getColumnIndex("answer_images")));
				m.setNick_name(c.getString(c.getColumnIndex("nick_name")));
				m.setPortrait(c.getString(c.getColumnIndex("portrait")));
				m.setQ_uid(c.getString(c.getColumnIndex("q_uid")));
				m.setA_date(c.getString(c.getColumnIndex("a_date")));
				m.setSendStatus(c.getString(c.getColumnIndex("sendStatus")));
				m.setType(c.getString(c.getColumnIndex("type")));
				m.setId(c.getString(c.getColumnIndex("_id")));
				list.add(m);
			}
			c.close();
		}
		return list;
	}

}
