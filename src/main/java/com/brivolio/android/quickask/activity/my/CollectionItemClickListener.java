/*
 * Opens the detail screen that matches a tapped collection entry, chosen by its numeric data_type.
 * Types 2, 3 and 4 open NewsActivity, 0 and 1 open QuestionDetailActivity, 5 opens
 * ActivityDetailActivity, and any other value does nothing. Each intent carries the entry's qid as
 * "id" plus data_type and time. The news and activity screens also get from = "1", and news also
 * gets the entry's answer.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.activity.find.ActivityDetailActivity;
import com.brivolio.android.quickask.activity.head.NewsActivity;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectionActivity activity;

	CollectionItemClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry index is position - 1, so list position 3 reads collections.get(2). A
		// data_type that is not an integer string makes parseInt throw before any screen opens.
		int data_type = Integer.parseInt(activity.collections.get(position - 1).data_type);
		if (data_type == 3 || data_type == 2 || data_type == 4) {
			Intent intent = new Intent(activity, NewsActivity.class);
			intent.putExtra("id", activity.collections.get(position - 1).qid);
			intent.putExtra("answer", activity.collections.get(position - 1).answer);
			intent.putExtra("from", "1");
			intent.putExtra("data_type", activity.collections.get(position - 1).data_type);
			intent.putExtra("time", activity.collections.get(position - 1).time);
			activity.startActivity(intent);
		} else if (data_type == 0 || data_type == 1) {
			Intent intent = new Intent(activity, QuestionDetailActivity.class);
			intent.putExtra("id", activity.collections.get(position - 1).qid);
			intent.putExtra("data_type", activity.collections.get(position - 1).data_type);
			intent.putExtra("time", activity.collections.get(position - 1).time);
			activity.startActivity(intent);
		} else if (data_type == 5) {
			Intent i = new Intent(activity, ActivityDetailActivity.class);
			i.putExtra("id", activity.collections.get(position - 1).qid);
			i.putExtra("from", "1");
			i.putExtra("data_type", activity.collections.get(position - 1).data_type);
			i.putExtra("time", activity.collections.get(position - 1).time);
			activity.startActivity(i);
		}
	}
}
