/*
 * Opens MyQuestionDetailActivity for a tapped question, passing its id, game id and name, question
 * text and status as extras. A question with status "2" is then switched to "1" locally and the
 * list is redrawn. The detail screen still receives the original "2".
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.my.Question;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final MyQuestionActivity activity;

	QuestionItemClickListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The question index is position - 1, so list position 1 maps to questions.get(0).
		Question question = activity.questions.get(position - 1);
		Intent intent = new Intent(activity, MyQuestionDetailActivity.class);
		intent.putExtra("id", question.id);
		intent.putExtra("game_id", question.game_id);
		intent.putExtra("game_name", question.game_name);
		intent.putExtra("question", question.question);
		intent.putExtra("status", question.status);
		activity.startActivity(intent);

		if (question.getStatus().equals("2")) {
			question.setStatus("1");
			activity.adapter.notifyDataSetChanged();
		}
	}
}
