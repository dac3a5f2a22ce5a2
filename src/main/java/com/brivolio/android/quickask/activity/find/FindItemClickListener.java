/*
 * Opens the detail screen for a tapped discover row, choosing it by the row's numeric data_type,
 * records the row as read in the "news" preferences, and recolors its title.
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head.NewsActivity;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;

class FindItemClickListener implements AdapterView.OnItemClickListener {
	final FindActivity activity;

	FindItemClickListener(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is not an item, so items are read at position - 1; tapping position 1 reads
		// items[0].
		String data_type = activity.items.get(position - 1).data_type;
		// Types 2, 3 and 4 open NewsActivity with the answer and the question as baidu_name; a
		// data_type that is not a number makes parseInt throw.
		if (data_type != null && (Integer.parseInt(data_type) == 3
				|| Integer.parseInt(data_type) == 2 || Integer.parseInt(data_type) == 4)) {
			Intent intent = new Intent(activity, NewsActivity.class);
			intent.putExtra("id", activity.items.get(position - 1).qid);
			intent.putExtra("answer", activity.items.get(position - 1).answer);
			intent.putExtra("from", "1");
			intent.putExtra("data_type", data_type);
			intent.putExtra("baidu_name",
					activity.items.get(position - 1).question);
			intent.putExtra("time", activity.items.get(position - 1).time);
			activity.startActivity(intent);
			// The read flag key is data_type, a colon and qid, e.g. "3:42"; commit writes it
			// synchronously.
			activity.getSharedPreferences("news", Context.MODE_PRIVATE).edit()
					.putBoolean(data_type + ":"+activity.items.get(position - 1).qid, true)
					.commit();
		} else if (data_type != null && (Integer.parseInt(data_type) == 0||
				(activity.items.get(position - 1).data_type!=null&&
				Integer.parseInt(activity.items.get(position - 1).data_type) == 1))) {
			// Types 0 and 1 open QuestionDetailActivity without the answer or name extras.
			Intent intent = new Intent(activity, QuestionDetailActivity.class);
			intent.putExtra("id", activity.items.get(position - 1).qid);
			intent.putExtra("data_type", data_type);
			intent.putExtra("from", "1");
			intent.putExtra("time", activity.items.get(position - 1).time);
			activity.startActivity(intent);
			activity.getSharedPreferences("news", Context.MODE_PRIVATE).edit()
					.putBoolean(data_type + ":"+activity.items.get(position - 1).qid, true)
					.commit();
		}
		// The title takes the clicked color on every tap, including a null or unmatched type that
		// opens nothing.
		TextView titleView = (TextView) view.findViewById(R.id.find_item_title);
		titleView.setTextColor(activity.context.getResources().getColor(
				R.color.question_clicked));
	}

}
