/*
 * Handles a tap in the age list dialog: the tapped entry fills the activity's age field and the
 * dialog is closed.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Fills the age field with the chosen list entry; the list must hold CharSequence values, or the
 * cast fails.
 */
class AgeItemClickListener implements AdapterView.OnItemClickListener {
	
	final BgApplyEditActivity activity;
	/**
	 * A raw List; the element type is checked only by the cast in onItemClick.
	 */
	final List items;

	AgeItemClickListener(BgApplyEditActivity activity2, List list) {
		this.activity = activity2;
		items = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position comes straight from the adapter, so the list must be the same one the
		// adapter shows.
		activity.ageEdit.setText((CharSequence) items.get(position));
		activity.dialog.dismiss();
	}

}
