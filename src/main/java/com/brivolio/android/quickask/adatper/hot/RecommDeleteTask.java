/*
 * Removes the theme at position from a ThemeListAdapter's list and queues it for server deletion.
 * The id is recorded in removedIds, in HeadPrefs under prefix + "del:" + id, and in the parent's
 * pendingDeleteIds. The task then sets the parent's gameId to the prefix and refreshes the parent.
 */
package com.brivolio.android.quickask.adatper.hot;

import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.HeadPrefs;

class RecommDeleteTask implements Runnable {
	final ThemeListAdapter owner;
	final int position;

	RecommDeleteTask(ThemeListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		RecommTheme theme = owner.themes.get(position);
		owner.removedIds.add(theme.id);
		HeadPrefs.putBoolean(owner.context, owner.prefix + "del:" + theme.id, true);
		owner.owner.pendingDeleteIds.add(theme.id);
		owner.owner.gameId = owner.prefix;
		owner.themes.remove(theme);
		owner.owner.refresh();
	}
}
