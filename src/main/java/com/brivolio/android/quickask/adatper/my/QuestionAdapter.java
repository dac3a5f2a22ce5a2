/*
 * Binds Question entries to rows that show the answerer's avatar and nickname, the game name, the
 * time, the question text and a status label. The status string is parsed as an integer and picks
 * the label, its colour and whether the answered icon shows. Rows are recycled through a
 * QuestionHolder kept in the view tag, so each row property is set again on every bind.
 */
package com.brivolio.android.quickask.adatper.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.my.Question;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class QuestionAdapter extends BaseListAdapter {
	private Context context = null;
	/**
	 * The raw list is assigned without a check; a non-Question element only fails when getView
	 * reads it.
	 */
	private List<Question> questions = null;

	public QuestionAdapter(Context context, List list) {
		super(context, list);
		this.context = context;
		this.questions = list;

		// 取得sdcard文件路径
		Environment.getExternalStorageDirectory().toString();
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Question question = questions.get(position);
		// Parsed before the row is built, so a null or non-numeric status throws
		// NumberFormatException for the whole bind.
		int status = Integer.parseInt(question.getStatus());
		QuestionHolder holder = null;
		if (convertView == null) {
			holder = new QuestionHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_uqestion_list_item, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.gameNameView = (TextView) convertView
					.findViewById(R.id.game_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.question_time);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.question);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.question_status);
			holder.answeredIcon = (ImageView) convertView
					.findViewById(R.id.answered_icon);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.question_avatar);
			holder.dividerView = convertView
					.findViewById(R.id.questionlist_divider);
			convertView.setTag(holder);
		} else {
			holder = (QuestionHolder) convertView.getTag();
		}
		// Sets a default hidden icon and a default label first; a status other than 0, 1 or 2
		// keeps this label, and its text colour is not set.
		holder.answeredIcon.setVisibility(View.GONE);
		holder.statusView.setText("已经答复");
		switch (status) {
		case 0:
			holder.statusView.setText("待解决");
			holder.answeredIcon.setVisibility(View.GONE);
			holder.statusView.setTextColor(context.getResources().getColor(R.color.my_question_status));
			break;
		case 1:
			holder.statusView.setText("已解决");
			holder.answeredIcon.setVisibility(View.GONE);
			holder.statusView.setTextColor(context.getResources().getColor(R.color.my_question_status));
			break;
		case 2:
			holder.statusView.setText("已答复");
			// Only status 2 shows the answered icon and uses red text.
			holder.answeredIcon.setVisibility(View.VISIBLE);
			holder.statusView.setTextColor(Color.RED);
			break;
		}

		// A null or empty image path falls back to the bg_head drawable.
		String headPath  = question.a_user_img;
		if (headPath != null && !headPath.equals("")) {
			holder.avatar.setImageUrl(headPath);
		} else {
			holder.avatar.setImageResource(R.drawable.bg_head);
		}
		// equals is called on the nickname, so getNick_name must not return null; an empty name is
		// replaced by a fixed label.
		String nickName = question.getNick_name();
		if (nickName.equals("")) {
			String user = "1006大神";
			holder.nameView.setText(user);
		} else {
			holder.nameView.setText(nickName);
		}
		// The game name is wrapped in square brackets, so "Chess" shows "[Chess]".
		holder.gameNameView.setText("[" + question.game_name + "]");
		holder.timeView.setText(question.getTime());
		holder.questionView.setText(question.getQuestion());
		// Only the last row hides its divider; the else branch is needed because the view may be
		// recycled.
		if (position == questions.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
