/*
 * Handles the HTTP response for one answer's details and copies the parsed data into the owning
 * BgQuestionDetailActivity. On success the parsed object is kept on the activity, and its result
 * fields are spread into separate activity fields. showAnswer then renders the answer and message
 * 5 is sent to the activity's handler. A failed request only restores the content view, and a
 * non-"0" error code shows a no-data toast instead.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailListnew;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AnswerDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final BgQuestionDetailActivity activity;

	AnswerDetailCallback(BgQuestionDetailActivity activity2) {
		this.activity = activity2;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// A network failure only switches the activity back to its content view and shows no
		// message.
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		activity.answerDetail = JsonUtils.fromJson(responseInfo.result, AnswersDetailListnew.class);
		// The null check covers a body that JsonUtils could not parse; only error_code "0" counts
		// as success.
		if (activity.answerDetail != null && "0".equals(activity.answerDetail.error_code)) {
			activity.qid = activity.answerDetail.result.qid;
			activity.gameId = activity.answerDetail.result.game_id;
			activity.answerImages = activity.answerDetail.result.answer_images;
			activity.aUserId = activity.answerDetail.result.a_user_id;
			activity.question = activity.answerDetail.result.question;
			activity.rightCount = activity.answerDetail.result.right_count;
			activity.commentCount = activity.answerDetail.result.comment_count;
			activity.userName = "1006用户";
			// The fields are assigned first, so code reached from showAnswer or from handler
			// message 5 sees this answer's values.
			activity.showAnswer(activity.answerDetail.result);
			activity.handler.sendEmptyMessage(5);
		} else {
			ToastUtil.show(activity.context, activity
					.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
		}
		// This runs on both branches, so the network views are hidden whether or not data arrived.
		activity.hideNetworkViews();
	}

}
