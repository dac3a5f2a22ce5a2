/*
 * After a login, passes the task list from a reply with error_code "0" to
 * TaskCompletionRecorder.recordCompletedTasks. A network failure shows a toast and returns the
 * activity to its content view; other error codes are ignored silently.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.my.TaskList;
import com.brivolio.android.quickask.bean.my.TaskList.Task1;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.utils.cache.TaskCompletionRecorder;

import java.util.ArrayList;

class LoginTaskCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    LoginTaskCallback( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        ToastUtil.show( activity.context, "联网失败,请稍后重试!", Toast.LENGTH_SHORT );
        // showContentView restores the normal screen, so a failed fetch does not leave the user
        // stuck on a loading or error state.
        activity.showContentView();
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        TaskList taskList = JsonUtils.fromJson( responseInfo.result, TaskList.class );
        if( taskList.error_code.equals( "0" ) ) {
            ArrayList<Task1> mStates = taskList.result.task_list;
            // The whole task_list is passed on in one call, and the recorder decides which entries
            // count as completed.
            TaskCompletionRecorder.recordCompletedTasks( activity.context, mStates );
        }
    }

}
