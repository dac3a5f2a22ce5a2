/*
 * Opens the recommendation screen when a row of the follow list is tapped. The intent's extras
 * carry that row's "mid", read from the owning activity's attentions list.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;

class AttentionItemClickListener implements AdapterView.OnItemClickListener{
	final MyAttentionActivity activity;
	AttentionItemClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
		Intent intent = new Intent();
		intent.setClass(activity.context, BgRecommendActivity.class);
		Bundle bundle = new Bundle();
		// The position indexes attentions directly. The adapter's rows must therefore map one to
		// one onto that list, or a tap reads the wrong entry or an index beyond its size.
		bundle.putString("mid", activity.attentions.get(position).mid);
		intent.putExtras(bundle);
		activity.context.startActivity(intent);
	}
}
