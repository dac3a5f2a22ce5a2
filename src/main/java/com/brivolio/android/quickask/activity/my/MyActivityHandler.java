/*
 * Applies results produced by other classes to MyActivity's views. Message 1 shows the original
 * and blurred avatars that AvatarLoader prepared, and message 2 shows an avatar-load failure
 * toast. Message 3 updates the task text from the unreadCount set by MyTaskCallback.
 */
package com.brivolio.android.quickask.activity.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class MyActivityHandler extends Handler {

    final MyActivity activity;

    MyActivityHandler( MyActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch( msg.what ) {
            case 1:
                activity.avatarView.setImageBitmap( activity.defaultPhoto );
                activity.headerImage.setImageBitmap( activity.cachedPhoto );
                break;
            case 2:
                // 加载头像失败时的提示
                ToastUtil.show( activity.context, "网络异常,暂无法获取头像", Toast.LENGTH_SHORT );
                break;
            case 3:
                // Seven is treated as the daily total: 7 or more reads as all done. Below that,
                // the remainder is shown, so an unreadCount of 3 displays 4 tasks left.
                if( activity.unreadCount >= 7 ) {
                    activity.taskText.setText( "当天任务已完成" );
                }
                else {
                    // Java evaluates left to right, so 7 - unreadCount is worked out as a number
                    // before the string is appended: with 3, this gives 4 and then "4个任务未完成".
                    activity.taskText.setText( 7 - activity.unreadCount + "个任务未完成" );
                }
                break;
        }

    }

}
