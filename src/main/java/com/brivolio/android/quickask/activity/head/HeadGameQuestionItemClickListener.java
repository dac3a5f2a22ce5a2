/*
 * Opens the question that was clicked in HeadGameQuestionActivity according to its numeric
 * data_type. Types 2, 3 and 4 go to NewsActivity with the answer and the question text, and types
 * 0 and 1 go to QuestionDetailActivity. Any other type opens nothing. In every case the item is
 * then marked as read in the "news" preferences and its title is recoloured at once.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

class HeadGameQuestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HeadGameQuestionActivity activity;

    HeadGameQuestionItemClickListener(HeadGameQuestionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 reads questions index 0. data_type must parse as an int, or Integer.parseInt
        // throws NumberFormatException before anything opens.
        if (Integer.parseInt(activity.questions.get(position - 1).data_type) == 3 || Integer.parseInt(activity.questions.get(position - 1).data_type) == 2 || Integer.parseInt(activity.questions.get(position - 1).data_type) == 4) {
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("time", activity.questions.get(position - 1).time);
            intent.putExtra("id", activity.questions.get(position - 1).qid);
            intent.putExtra("answer", activity.questions.get(position - 1).answer);
            intent.putExtra("baidu_name", activity.questions.get(position - 1).question);
            intent.putExtra("data_type", activity.questions.get(position - 1).data_type);
            intent.putExtra("time", activity.questions.get(position - 1).time);
            activity.startActivity(intent);
        } else if (Integer.parseInt(activity.questions.get(position - 1).data_type) == 0 || Integer.parseInt(activity.questions.get(position - 1).data_type) == 1) {
            Intent intent = new Intent(activity, QuestionDetailActivity.class);
            intent.putExtra("id", activity.questions.get(position - 1).qid);
            intent.putExtra("data_type", activity.questions.get(position - 1).data_type);
            intent.putExtra("baidu_name", activity.questions.get(position - 1).question);
            intent.putExtra("time", activity.questions.get(position - 1).time);
            intent.putExtra("from", "0");
            activity.startActivity(intent);
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("news", Context.MODE_PRIVATE);
        // The read-flag key joins type and id with a colon, so data_type "3" and qid "57" give
        // "3:57". commit writes it synchronously before the view is recoloured.
        sharedPreferences.edit().putBoolean(activity.questions.get(position - 1).data_type + ":" + activity.questions.get(position - 1).qid, true).commit();
        TextView textView = (TextView) view.findViewById(R.id.find_item_title);
        // Recolouring the tapped row's title shows the read state straight away, without waiting
        // for the adapter to bind the row again.
        textView.setTextColor(activity.context.getResources().getColor(R.color.question_clicked));
    }
}
