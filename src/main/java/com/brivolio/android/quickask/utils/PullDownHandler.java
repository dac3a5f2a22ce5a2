/*
 * Handler that completes a refresh on the given PullDownListView by reading its fields directly.
 * Mode 0 fires the top listener and, if the header is visible, scrolls to headerOffset. Mode 1
 * does the same with the bottom listener, footer and footerOffset.
 */
package com.brivolio.android.quickask.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PullDownHandler extends Handler {
	final PullDownListView listView;
	
	PullDownHandler(PullDownListView listView) {
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (listView.refreshMode) {
		case 0:
			if (listView.topRefreshListener != null)
				listView.topRefreshListener.onTopRefresh();
			if (listView.headerView.getVisibility() == View.VISIBLE)
				listView.scrollTo(0, listView.headerOffset);
			break;
		case 1:
			if (listView.bottomRefreshListener != null)
				listView.bottomRefreshListener.onBottomRefresh();
			if (listView.footerView.getVisibility() == View.VISIBLE)
				listView.scrollTo(0, listView.footerOffset);
			break;
		default:
			break;
		}
		// Runs for every mode, including unknown ones, after any listener call.
		listView.finishRefresh();
	}
}
