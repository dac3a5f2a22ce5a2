/*
 * Opens TaskDetailsActivity for a tapped task, passing the task id in the extras as "id", but only
 * when the task's is_complete field is "0". Taps on any other task do nothing.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.my.TaskList;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final TaskActivity activity;

    TaskItemClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskList.Task1 task = activity.taskItems.get(position);
        // is_complete is compared as text and must not be null.
        if (task.is_complete.equals("0")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, TaskDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", task.id);
            intent.putExtras(bundle);
            activity.context.startActivity(intent);
        }
    }
}
