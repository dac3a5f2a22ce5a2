/*
 * Opens BgRecommendActivity for the entry that was bound when the listener was made. It sends
 * game_id and gameName as direct intent extras, and mid and is_history set to true through a
 * Bundle. putExtras merges the Bundle into the intent's extras, so all four arrive together.
 */
package com.brivolio.android.quickask.adatper.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;
import com.brivolio.android.quickask.bean.my.MyQuestionHistoryList.MyQuestionHistory;

class QuestionHistoryClickListener implements View.OnClickListener{
	
	final MyQuestionHistory qiniuQuestion;
	
	final QuestionHistoryAdapter owner;
	
	QuestionHistoryClickListener(QuestionHistoryAdapter owner,MyQuestionHistory qiniuQuestion){
		this.owner = owner;
		this.qiniuQuestion = qiniuQuestion;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner.context, BgRecommendActivity.class);
		Bundle b = new Bundle();
		i.putExtra("game_id", qiniuQuestion.game_id);
		i.putExtra("gameName", qiniuQuestion.game_name);
		b.putString("mid", qiniuQuestion.mid);
		b.putBoolean("is_history", true);
		i.putExtras(b);
		owner.context.startActivity(i);
	}
}
