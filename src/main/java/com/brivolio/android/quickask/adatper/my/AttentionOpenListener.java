/*
 * Opens BgRecommendActivity for the user in one attention row, passing that row's mid and the
 * string "true" under "iscanattention" as extras. The entry is read at click time by position, so
 * if the list has changed since binding, the mid comes from the entry now at that index.
 */
package com.brivolio.android.quickask.adatper.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;

class AttentionOpenListener implements View.OnClickListener {

	final int position;

	final AttentionAdapter owner;

	AttentionOpenListener(AttentionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner.context, BgRecommendActivity.class);
		Bundle b = new Bundle();
		b.putString("mid", owner.attentions.get(position).mid);
		b.putString("iscanattention", "true");
		i.putExtras(b);
		owner.context.startActivity(i);
	}
}
