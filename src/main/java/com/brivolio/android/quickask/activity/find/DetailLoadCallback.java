/*
 * Handles the activity-detail POST reply: a failure only shows the content view, while a success
 * parses the JSON, copies the result's fields into the activity and its base class, and calls
 * showDetail.
 */
package com.brivolio.android.quickask.activity.find;

import android.annotation.SuppressLint;
import android.view.View;

import com.brivolio.android.quickask.activity.common.DetailsBaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersDetailList;
import com.brivolio.android.quickask.utils.JsonUtils;

class DetailLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final ActivityDetailActivity activity;

	DetailLoadCallback(ActivityDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> resultJson) {
		// answerDetail must be assigned before showDetail, which reads answerDetail.result.answer.
		activity.answerDetail = JsonUtils.fromJson(resultJson.result, AnswersDetailList.class);
		// Only error_code "0" fills the page; any other code, and any exception while filling it,
		// shows the error view and hides the content layout.
		if ("0".equals(activity.answerDetail.error_code)) {
			try {
				activity.qid = activity.answerDetail.result.qid;
				activity.gameId = activity.answerDetail.result.game_id;
				activity.answerImages = activity.answerDetail.result.answer_images;
				activity.answerUserId = activity.answerDetail.result.a_user_id;
				activity.question = activity.answerDetail.result.question;
				activity.rightCount = activity.answerDetail.result.right_count;
				activity.commentCount = activity.answerDetail.result.comment_count;
				activity.answerUserNickname = activity.answerDetail.result.a_user_nickname;
				// After showDetail builds the adapter, message 5 goes to the base class's handler,
				// reached by a cast because the activity's own handler field hides it.
				activity.showDetail(activity.answerDetail.result);
				((DetailsBaseActivity) activity).handler.sendEmptyMessage(5);
			} catch (Exception e) {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.contentLayout2.setVisibility(View.GONE);
				activity.hideNetworkViews();
			}
		} else {
			activity.errorView.setVisibility(View.VISIBLE);
			activity.contentLayout2.setVisibility(View.GONE);
		}
		// Network views are hidden on every success path, including both error ones.
		activity.hideNetworkViews();
	}
}
