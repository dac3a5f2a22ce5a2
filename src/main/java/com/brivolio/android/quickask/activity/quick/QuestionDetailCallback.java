/*
 * Handles the question detail reply for QuickQuestionDetailActivity, parsed as MessageContextInfo
 * with its result stored on the activity. Code "0" means the question is still waiting: the id and
 * countdown are stored, the countdown is saved to preferences, a waiting message is shown, and a
 * share record is posted. Code "300" shows the answer at once. Every parsed reply ends by hiding
 * the network views, and a failed request restores the content view.
 */
package com.brivolio.android.quickask.activity.quick;

import android.util.Log;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.MessageContextInfo;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.DailyCheckHelper;

class QuestionDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final QuickQuestionDetailActivity activity;

    QuestionDetailCallback(QuickQuestionDetailActivity activity) {
        this.activity = activity;
    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        this.activity.showContentView();
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        MessageContextInfo info = JsonUtils
                .fromJson(response.result, MessageContextInfo.class);
        // This read comes before the null check below, so it is guarded here.
        if (info != null)
            this.activity.messageContext = info.result;
        if ((info != null)
                && ("0".equals(info.error_code))) {
            // The task toast shows only while the daily check reports the task not yet done today.
            if (!DailyCheckHelper.isAlreadyDoneToday(this.activity.context, "task_quickquestion"))
                ToastUtil.showWithIcon(this.activity.context, "完成任务经验+50", Toast.LENGTH_SHORT, true);

            this.activity.questionId = info.result.qid;
            this.activity.updateTime();
            // countdown arrives as a string, and Integer.parseInt throws on a non-integer value
            // such as "12.5".
            this.activity.currentPage = Integer.parseInt(info.result.countdown);
            // The key joins a prefix and the question id, e.g. id 42 gives "average_timer_42", so
            // each question keeps its own saved countdown.
            AppPrefs.putLong(this.activity.context, "average_timer_"
                    + this.activity.questionId, this.activity.currentPage);
            // A positive countdown such as 90 is formatted into the average-time message. Zero or
            // less skips formatDuration and shows the plain waiting text.
            if (this.activity.currentPage > 0) {
                String duration = AppUtil.formatDuration(this.activity.currentPage, true);
                this.activity.answerText.setText("平均答复时间为" + duration + ",请耐心等待一下");
            } else {
                this.activity.answerText.setText("请耐心等待马上为您答题哦");
            }
            this.activity.postShareRecord();
        } else if ((info != null)
                && ("300".equals(info.error_code))) {
            if (!DailyCheckHelper.isAlreadyDoneToday(this.activity.context, "task_quickquestion"))
                ToastUtil.showWithIcon(this.activity.context, "完成任务经验+50", Toast.LENGTH_SHORT, true);

            this.activity.questionId = info.result.qid;
            Log.i("tag", this.activity.questionId);
            this.activity.updateTime();
            this.activity.showAnswer(info.result);
        } else if ((info != null)
                && ("200".equals(info.error_code))) {
        }
        this.activity.hideNetworkViews();
    }
}
