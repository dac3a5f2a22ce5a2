/*
 * Binds one task per row with its name, experience text and completion state, reusing recycled
 * rows.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.TaskActivity;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.my.TaskList.Task1;

import java.util.List;

/**
 * 我的任务列表: 任务名、经验、是否已完成(is_complete "1")。
 */
public class TaskAdapter extends BaseListAdapter {

	public TaskAdapter(TaskActivity context, List<Task1> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.task_list_item, parent, false);
		}
		Task1 task = (Task1) list.get(position);
		((TextView) convertView.findViewById(R.id.task_name)).setText(task.name);
		((TextView) convertView.findViewById(R.id.task_exp)).setText("经验+" + task.exp);
		((TextView) convertView.findViewById(R.id.task_state)).setText("1".equals(task.is_complete) ? "已完成" : "未完成");
		return convertView;
	}
}
