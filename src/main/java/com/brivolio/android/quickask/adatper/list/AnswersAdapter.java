/*
 * Binds question-and-answer items to list rows. Each row is colored by whether its question was
 * visited, shows its answer with face markup, and shows view and right counts. Counts come first
 * from in-memory overrides (the viewCounts map updated by AnswerClickListener and the static
 * MyApplication.rightCounts) and otherwise from the item. Visited state lives in the "bgquestion"
 * preferences keyed by qid; it is written on click and read on every bind. setUserInfo should be
 * called before rows are tapped, because the click listener forwards nickName and backgroundImage.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.MyApplication;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.AnswersList;
import com.brivolio.android.quickask.utils.FaceParser;

import java.util.HashMap;
import java.util.List;

public class AnswersAdapter extends BaseListAdapter {
    /**
     * Locally incremented view counts, stored as decimal strings and keyed by qid. A key here
     * takes precedence over the server's view_count for as long as this adapter lives.
     */
    HashMap<String, String> viewCounts = new HashMap();
    private LayoutInflater inflater;
    private List<AnswersList.Answers> answers;
    Context context;
    /**
     * Both stay null until setUserInfo is called.
     */
    String nickName;
    String backgroundImage;
    private MyApplication app;

    public AnswersAdapter(Context context, List<AnswersList.Answers> items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        this.answers = items;
        this.context = context;
        // The application object must be a MyApplication, or this cast throws ClassCastException.
        app = (MyApplication) context.getApplicationContext();
    }

    private void bindClick(final AnswerViewHolder holder, final AnswersList.Answers answer) {
        // A new listener is set on each bind because a recycled row must act on its current
        // answer, not the one it showed before.
        holder.container.setOnClickListener(new AnswerClickListener(this, answer, holder));
    }

    public void setUserInfo(String backgroundImage, String nickName) {
        this.backgroundImage = backgroundImage;
        this.nickName = nickName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerViewHolder holder;
        if(convertView == null) {
            // Inflated once per row view; recycled views reuse the holder stored in the tag.
            convertView = this.inflater.inflate(R.layout.item_answers, null);
            holder = new AnswerViewHolder();
            holder.gameName = (TextView) convertView.findViewById(R.id.game_name);
            holder.questionText = (TextView) convertView.findViewById(R.id.question_text);
            holder.answerText = (TextView) convertView.findViewById(R.id.answer_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.viewCountText = (TextView) convertView.findViewById(R.id.view_count_text);
            holder.rightCountText = (TextView) convertView.findViewById(R.id.right_count_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.question_container);
            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }

        AnswersList.Answers answer = this.answers.get(position);
        SharedPreferences prefs = this.context.getSharedPreferences("bgquestion", Context.MODE_PRIVATE);
        //判断该问题是否被访问过
        if (prefs.getBoolean(answer.qid, false)) {//有键值存在，即已访问过
            holder.questionText.setTextColor(this.context.getResources().getColor(R.color.question_clicked));
            holder.answerText.setTextColor(this.context.getResources().getColor(R.color.answer_clicked));
        } else {//未访问过
            holder.questionText.setTextColor(this.context.getResources().getColor(R.color.question_not_clicked));
            holder.answerText.setTextColor(this.context.getResources().getColor(R.color.answer_not_clicked));
        }
        holder.gameName.setText(answer.game);

        holder.questionText.setText(answer.question);
        // Ten leading spaces are prepended before face parsing, and the span below colors the
        // first three of them.
        SpannableStringBuilder stringBuilder = FaceParser.buildFaceText("          " + answer.answer, this.context);

        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        stringBuilder.setSpan(new ForegroundColorSpan(-1), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.answerText.setText(stringBuilder);
        holder.timeText.setText(answer.time);

        String viewCount;
        if(viewCounts.containsKey(answer.qid)) {
            viewCount = viewCounts.get(answer.qid);
        } else {
            viewCount = answer.view_count;
        }

        if (TextUtils.isEmpty(viewCount)) {
        	// A missing count shows as 0.
        	viewCount = "0";
        }
        if (!TextUtils.isEmpty(viewCount) && viewCount.length() > 4) {
        	int _viewCount = Integer.parseInt(viewCount);
        	int a = _viewCount/10000; // 得出需要显示的值 eg:50
        	int b = (_viewCount%10000)/1000; // 得出需要显示的值 eg:8
        	holder.viewCountText.setText(a + "." + b + "\u4e07");
        } else {
        	holder.viewCountText.setText(viewCount);
        }

        // A non-empty override from the shared MyApplication.rightCounts map wins over the item's
        // right_count.
        String newRightCountString = MyApplication.rightCounts.get(answer.qid);
        if (TextUtils.isEmpty(newRightCountString)) {
            holder.rightCountText.setText(answer.right_count);
        } else {
        	holder.rightCountText.setText(newRightCountString);
        }

        this.bindClick(holder, answer);
        return convertView;
    }
}
