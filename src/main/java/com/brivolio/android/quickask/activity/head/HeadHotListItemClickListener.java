/*
 * Opens the entry that was clicked in HeadHotListActivity's items according to its numeric
 * data_type. Types 2, 3 and 4 go to NewsActivity with the answer, types 0 and 1 go to
 * QuestionDetailActivity, and other types open nothing. Unlike the question screen's listener, it
 * passes no question text. Afterwards the entry is flagged as read under "type:qid" in the "news"
 * preferences, and its title turns to the clicked colour.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

class HeadHotListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HeadHotListActivity activity;

    HeadHotListItemClickListener(HeadHotListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The items index is position minus one, so position 1 is the first item. data_type must
        // be a numeric string or parseInt throws.
        if (Integer.parseInt(activity.items.get(position - 1).data_type) == 3 || Integer.parseInt(activity.items.get(position - 1).data_type) == 2 || Integer.parseInt(activity.items.get(position - 1).data_type) ==  4) {
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("id", activity.items.get(position - 1).qid);
            intent.putExtra("answer", activity.items.get(position - 1).answer);
            intent.putExtra("from", "0");
            intent.putExtra("data_type", activity.items.get(position - 1).data_type);
            intent.putExtra("time", activity.items.get(position - 1).time);

            activity.startActivity(intent);
        } else if (Integer.parseInt(activity.items.get(position - 1).data_type) == 0 || Integer.parseInt(activity.items.get(position - 1).data_type) == 1) {
            Intent intent = new Intent(activity, QuestionDetailActivity.class);
            intent.putExtra("id", activity.items.get(position - 1).qid);
            intent.putExtra("data_type", activity.items.get(position - 1).data_type);
            intent.putExtra("from", "0");
            intent.putExtra("time", activity.items.get(position - 1).time);
            activity.startActivity(intent);
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("news", Context.MODE_PRIVATE);
        // Same key shape and preferences file as the game question list, for example "0:812", so
        // an item read in either screen shares one flag.
        sharedPreferences.edit().putBoolean(activity.items.get(position - 1).data_type + ":" + activity.items.get(position - 1).qid, true).commit();
        TextView textView = (TextView) view.findViewById(R.id.find_item_title);
        textView.setTextColor(activity.context.getResources().getColor(R.color.question_clicked));
    }
}
