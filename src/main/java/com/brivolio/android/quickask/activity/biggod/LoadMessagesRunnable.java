/*
 * Reads from the DAOs on the calling thread and touches views only inside runOnUiThread.
 */
package com.brivolio.android.quickask.activity.biggod;

import com.brivolio.android.quickask.bean.biggod.MessageContext;

import java.util.Collections;
import java.util.List;

/**
 * 在子线程里从 chat.db 读出这个大神、这个游戏的一页聊天记录(第 pageNo 页, 最新的在前)和各条回答的视频、链接、语音,
 * 回到主线程按时间顺序插到列表前面
 */
class LoadMessagesRunnable implements Runnable {
	final BgQuickAskActivity activity;

	LoadMessagesRunnable(BgQuickAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// pageNo is read once, so the offset and the selection below use the same page even if
		// pageNo changes meanwhile.
		final int page = activity.pageNo;
		// Example: pageNo 3 with pageSize 20 reads from offset 40. fromAskAgain selects type "1",
		// otherwise "0".
		final List<MessageContext> list = activity.chatDao.queryChats((page - 1) * activity.pageSize,
				activity.pageSize, activity.bigGodMid, activity.fromAskAgain ? "1" : "0", activity.questionId,
				activity.gameId, activity.gameName);
		for (MessageContext m : list) {
			m.setAnswer_videos(activity.videoDao.queryVideos(m.getId()));
			m.setAnswer_links(activity.linkDao.queryLinks(m.getId()));
			m.setAnswer_audios(activity.audioDao.queryByQuesId(m.getId()));
		}
		// The reversed block is oldest first, so putting it at index 0 keeps the whole list in
		// time order.
		Collections.reverse(list);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.messages.addAll(0, list);
				activity.chatAdapter.notifyDataSetChanged();
				// 第一页停在最新一条, 往前翻时停在原来的第一条
				activity.messageList.setSelection(page == 1 ? activity.messages.size() : list.size());
			}
		});
	}
}
