/*
 * Opens the tapped hot-question item and marks it read. The item is taken one row down because of
 * the list header, and data_type is parsed to choose the screen. Both screens receive the same
 * extras. The read flag is stored in the news preferences under data_type:qid, and the title turns
 * the clicked color at once, without waiting for a list redraw.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.find.Find;

//热点问题的点击: 资讯(2,3,4)打开 NewsActivity, 问答(0,1)打开 QuestionDetailActivity, 记为已读
class HeadHotQuestionItemClickListener implements AdapterView.OnItemClickListener {
    final HeadHotQuestionActivity activity;

    HeadHotQuestionItemClickListener(HeadHotQuestionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Find item = activity.items.get(position - 1);
        // For example, "3" opens NewsActivity and "1" opens QuestionDetailActivity; a non-numeric
        // value makes parseInt throw.
        int type = Integer.parseInt(item.data_type);
        Intent intent = new Intent(activity, type >= 2 ? NewsActivity.class : QuestionDetailActivity.class);
        intent.putExtra("id", item.qid);
        intent.putExtra("answer", item.answer);
        intent.putExtra("from", "0");
        intent.putExtra("data_type", item.data_type);
        intent.putExtra("baidu_name", item.question);
        intent.putExtra("time", item.time);
        activity.startActivity(intent);
        activity.getSharedPreferences("news", Context.MODE_PRIVATE).edit().putBoolean(item.data_type + ":" + item.qid, true).commit();
        TextView textView = (TextView) view.findViewById(R.id.find_item_title);
        textView.setTextColor(activity.context.getResources().getColor(R.color.question_clicked));
    }
}
