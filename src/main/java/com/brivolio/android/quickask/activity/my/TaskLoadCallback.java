/*
 * Loads the task list for TaskActivity and stores the parsed TaskList on the activity. On error
 * code "0" it fills the score, rank, coin and experience views, records completed tasks through
 * TaskCompletionRecorder and refills taskItems. Code "200" and other codes show toasts and leave
 * the list empty. The adapter is refreshed and the network views hidden for every received reply.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.my.TaskList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.TaskCompletionRecorder;

import java.util.ArrayList;

class TaskLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final TaskActivity activity;

    TaskLoadCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ToastUtil.show(this.activity.context, "联网失败,请稍后重试!", Toast.LENGTH_SHORT);
        this.activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        this.activity.taskList = JsonUtils.fromJson(response.result, TaskList.class);
        // Cleared before the code check, so any reply other than "0" leaves an empty list on
        // screen.
        this.activity.taskItems.clear();
        if (this.activity.taskList.error_code.equals("0")) {
            ArrayList<TaskList.Task1> taskItems = this.activity.taskList.result.task_list;
            this.activity.scoreView.setText(this.activity.taskList.result.task_complete);
            this.activity.rankView.setText(this.activity.taskList.result.task_exp);

            String experience = this.activity.taskList.result.userinfo.level;
            // The user's level fills both views, bracketed in coinView: level "5" shows "[5]" and
            // "5".
            this.activity.coinView.setText("[" + experience + "]");
            this.activity.experienceView.setText(experience);

            TaskCompletionRecorder.recordCompletedTasks(this.activity.context, taskItems);

            // Task 12 is the daily sign-in
            for (int i = 0; i < taskItems.size(); ++i) {
                int id = taskItems.get(i).id;
                String isComplete = taskItems.get(i).is_complete;
                // This only ever sets signedIn to true; a task 12 that isn't complete leaves the
                // flag and button as they were.
                if (id == 12) {
                    if (isComplete.equals("1")) {
                        this.activity.signedIn = true;
                        this.activity.signInButton.setText("已签到");
                    }
                }
            }
            // Added after the sign-in scan, refilling the list cleared above.
            this.activity.taskItems.addAll(taskItems);
        } else if (this.activity.taskList.error_code.equals("200")) {
            ToastUtil.show(this.activity.context, this.activity.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(this.activity.context, "数据获取异常!", Toast.LENGTH_SHORT);
        }
        this.activity.taskAdapter.notifyDataSetChanged();
        this.activity.hideNetworkViews();
    }
}
