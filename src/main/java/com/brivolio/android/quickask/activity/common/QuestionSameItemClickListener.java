/*
 * Opens QuestionDetailActivity for a tapped similar question and marks it as seen. A true flag is
 * stored under "same_<qid>" in the "same" preferences file, and the row's question text turns gray
 * at once.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;

class QuestionSameItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionSameActivity activity;

	QuestionSameItemClickListener(QuestionSameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int location,
			long position) {
		Intent intent=new Intent(activity.context,QuestionDetailActivity.class);
		// Adapter positions here are one ahead of answers indexes: a tap at location 1 reads
		// answers.get(0).
		intent.putExtra("id", activity.answers.get(location - 1).qid);
		intent.putExtra("from", "0");
		intent.putExtra("data_type", "0");
		intent.putExtra("time", activity.answers.get(location-1).time);
		activity.startActivity(intent);
		SharedPreferences sp = activity.getSharedPreferences("same", Context.MODE_PRIVATE);
		// commit() writes synchronously on the calling thread.
		sp.edit().putBoolean("same_" + activity.answers.get(location - 1).qid, true).commit();
		TextView tv=(TextView)view.findViewById(R.id.question);
		tv.setTextColor(activity.context.getResources().getColor(R.color.colorGray));
	}

}
