/*
 * Opens QuestionDetailActivity for a question row, then marks the question as read and raises its
 * view count on screen. The read flag is committed to the "question" SharedPreferences under the
 * qid, where QuestionAdapter.getView reads it to choose colors. The new count goes into the
 * adapter's viewCounts map, which getView prefers over the server value. Both changes are also
 * applied to the holder at once, since nothing here asks the list to redraw.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.ClickDebounce;

class QuestionClickListener implements View.OnClickListener {

    final Question question;
    final QuestionViewHolder holder;
    final QuestionAdapter adapter;

    QuestionClickListener(QuestionAdapter adapter, Question question, QuestionViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Taps that ClickDebounce reports as repeats are ignored, so the activity, the flag and
        // the count all stay unchanged.
        if (!ClickDebounce.isDoubleClick()) {
            Intent i = new Intent(adapter.adapterContext, QuestionDetailActivity.class);
            i.putExtra("id", question.qid);

            i.putExtra("data_type", "0");
            i.putExtra("baidu_name", question.question);
            i.putExtra("time", question.recomm_time);
            i.putExtra("from", "0");
            i.putExtra("a_user_nickname", question.user_name);
            adapter.adapterContext.startActivity(i);

            SharedPreferences sp = adapter.adapterContext.getSharedPreferences("question", Context.MODE_PRIVATE);

            // commit() writes synchronously, so the flag is stored before the method goes on.
            sp.edit().putBoolean(question.qid, true).commit();
            holder.questionText.setTextColor(adapter.adapterContext.getResources().getColor(R.color.question_clicked));

            holder.answerText.setTextColor(adapter.adapterContext.getResources().getColor(R.color.answer_clicked));

            // The first click counts from the server's view_count and later clicks count from the
            // cached value (0 when missing or empty); a non-empty, non-numeric count throws here.
            if (adapter.viewCounts.containsKey(question.qid)) {
                String count = "" + (Integer.parseInt(adapter.viewCounts.get(question.qid)) + 1);
                adapter.viewCounts.put(question.qid, count);

            } else {
                adapter.viewCounts.put(question.qid, "" + ((TextUtils.isEmpty(question.view_count) ? 0 : Integer.parseInt(question.view_count)) + 1));
            }

            String viewCount = adapter.viewCounts.get(question.qid);

            // Follows the same display rule as QuestionAdapter.getView: a count of 9999 becomes
            // "10000" after the tap and is then shown as 1.0万.
            if (!TextUtils.isEmpty(viewCount) && viewCount.length()>4) {
                int count = Integer.parseInt(viewCount);
                int a = count / 10000;
                int b = count % 10000 / 1000;
                holder.viewCount.setText(a+"."+b+"万");
            } else {
                holder.viewCount.setText(viewCount);
            }
        }

    }
}
