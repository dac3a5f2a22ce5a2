/*
 * Handles a tap on an answer row. After a debounce check, it opens BgQuestionDetailActivity for
 * the row's question, records the question as visited, and restyles the row in place. It reads and
 * updates state it shares with AnswersAdapter: the context, the user info set by setUserInfo, the
 * viewCounts map, and the "bgquestion" preferences that getView reads to color rows when they are
 * bound again.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.biggod.BgQuestionDetailActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.utils.ClickDebounce;

//提问 item 的 click listener
class AnswerClickListener implements View.OnClickListener {
    /**
     * Back-reference to the adapter whose context, user info and viewCounts map are read and
     * updated here.
     */
    final AnswersAdapter adapter;
    final AnswersList.Answers answer;
    /**
     * Holder of the tapped row; its views are restyled directly so the change shows without
     * waiting for a rebind.
     */
    final AnswerViewHolder holder;

    AnswerClickListener(AnswersAdapter adapter, AnswersList.Answers answers, AnswerViewHolder answerViewHolder) {
        this.adapter = adapter;
        this.answer = answers;
        this.holder = answerViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebounce judges too close together do nothing.
        if (!ClickDebounce.isDoubleClick()) {
            Intent i = new Intent();
            i.putExtra("qid", this.answer.qid);
            // The "from" extra is always "0" for launches from this list.
            i.putExtra("from", "0");
            i.putExtra("time", this.answer.time);
            i.putExtra("nickName", this.adapter.nickName);
            i.putExtra("bgimg", this.adapter.backgroundImage);
            i.setClass(this.adapter.context, BgQuestionDetailActivity.class);
            this.adapter.context.startActivity(i);
            // commit writes synchronously, so the visited flag keyed by qid is stored before
            // getView next reads it for this row.
            SharedPreferences prefs = this.adapter.context.getSharedPreferences("bgquestion", Context.MODE_PRIVATE);
            prefs.edit().putBoolean(this.answer.qid, true).commit();
            this.holder.questionText.setTextColor(this.adapter.context.getResources().getColor(R.color.question_clicked));
            this.holder.answerText.setTextColor(this.adapter.context.getResources().getColor(R.color.answer_clicked));
            if (this.adapter.viewCounts.containsKey(this.answer.qid)) {
                // Each click adds one to the local count, starting from the server value (0 when
                // missing or empty); a non-empty view_count that is not an integer makes parseInt throw.
                this.adapter.viewCounts.put(this.answer.qid, "" + (Integer.parseInt(this.adapter.viewCounts.get(this.answer.qid)) + 1));
            } else {
                this.adapter.viewCounts.put(this.answer.qid, "" + ((TextUtils.isEmpty(this.answer.view_count) ? 0 : Integer.parseInt(this.answer.view_count)) + 1));
            }
            String viewCount = this.adapter.viewCounts.get(this.answer.qid);
            if (!TextUtils.isEmpty(viewCount) && viewCount.length() > 4) {
                int _viewCount = Integer.parseInt(viewCount);
                int a = _viewCount / 10000;
                int b = (_viewCount % 10000) / 1000;
                this.holder.viewCountText.setText(a + "." + b + "\u4e07");
                // Returns early so the raw count below does not overwrite the shortened text.
                return;
            }
            this.holder.viewCountText.setText(viewCount);
        }
    }
}
