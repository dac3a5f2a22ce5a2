/*
 * For MyActivity, takes the first character of task_complete from a "0" reply, parses it as a
 * number into unreadCount, and posts message 3 so MyActivityHandler refreshes the task text. A
 * network failure only restores the content view.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.bean.my.TaskList;
import com.brivolio.android.quickask.utils.JsonUtils;

class MyTaskCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final MyActivity activity;

    MyTaskCallback( MyActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure( com.lidroid.xutils.exception.HttpException error, String msg ) {
        activity.showContentView();
    }

    @Override
    public void onSuccess( com.lidroid.xutils.http.ResponseInfo<String> responseInfo ) {
        TaskList taskList = JsonUtils.fromJson( responseInfo.result, TaskList.class );
        if( taskList.error_code.equals( "0" ) ) {
            String task_complete = taskList.result.task_complete;
            // Only the first character is parsed: a value beginning with "5" sets unreadCount to
            // 5.
            String substring = task_complete.substring( 0, 1 );
            activity.unreadCount = Integer.parseInt( substring );
            activity.uiHandler.sendEmptyMessage( 3 );
        }
    }

}
