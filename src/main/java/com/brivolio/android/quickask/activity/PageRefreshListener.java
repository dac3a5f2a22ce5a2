/*
 * Turns pull gestures on the comment list into page requests. Pulling from the start reloads page
 * 1, any other mode asks for the next page, and both cases call loadComments.
 */
package com.brivolio.android.quickask.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PageRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
	
	final VideoViewPlayingActivity activity;
	
	PageRefreshListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			// 重置第一页为1
			activity.pageNumber = 1;

			activity.loadComments();

		} else {

			// 加載下一頁
			activity.pageNumber += 1;
			// If this page fails, CommentLoadCallback decrements pageNumber again.
			activity.loadComments();
		}
	}
}
