/*
 * Toggles the follow state of one attention row by calling back into MyAttentionActivity with the
 * row's mid and position. State "0" asks the activity to add the attention. State "1" asks it to
 * cancel and also stores false for that mid through AttentionPrefs. Any other state value does
 * nothing.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;

import com.brivolio.android.quickask.utils.AttentionPrefs;

class AttentionToggleListener implements View.OnClickListener {
	final int position;

	final AttentionAdapter owner;

	AttentionToggleListener(AttentionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(owner.attentions.get(position).state)) {// 已取消
			owner.activity.addAttention(owner.attentions.get(position).mid,
					position);
		} else {
			if ("1".equals(owner.attentions.get(position).state)) {// 已关注
				owner.activity.cancelAttention(
						owner.attentions.get(position).mid, position);
				AttentionPrefs
						.putBoolean(owner.activity,
								owner.attentions.get(position).mid, false);
			}
		}
	}
}
