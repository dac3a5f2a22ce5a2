/*
 * Deletes the clicked label from its DeleteLableView, using the Integer tag on the label view as
 * its id.
 */
package com.brivolio.android.quickask.view.addLable;

import android.view.View;

/**
 * 点中标签即删除它；标签的 tag 是它的 id。
 */
class LabelClickListener implements View.OnClickListener {

	final DeleteLableView view;

	LabelClickListener(DeleteLableView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.removeLabel((Integer) v.getTag());
	}
}
