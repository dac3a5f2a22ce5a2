/*
 * Copies task completion from a task list into TaskPrefs. For each task whose is_complete is "1"
 * and whose id is one of the mapped ids, today's date is stored under that task's key. The
 * yyyy-MM-dd format matches DailyCheckHelper, so for a logged-in user, passing one of these keys
 * there returns true for the rest of the day.
 */
package com.brivolio.android.quickask.utils.cache;

import android.content.Context;

import com.brivolio.android.quickask.bean.my.TaskList.Task1;
import com.brivolio.android.quickask.utils.TaskPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskCompletionRecorder {
	
	//根据Task列表，把已完成任务的当天日期存到各任务对应的key下
	public static void recordCompletedTasks(Context context, ArrayList<Task1> task_list){
		// An empty list writes nothing.
		for (int i = 0; i < task_list.size(); i++) {
			Task1 task = task_list.get(i);
			int task_id = task_list.get(i).id;
			String is_complete =task_list.get(i).is_complete;
			SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
			String time = dt1.format(new Date());
			// The checks are separate ifs rather than else-ifs, but the ids differ, so at most one
			// key is written per task; unmapped ids or any is_complete other than "1" write
			// nothing, and a null is_complete throws NullPointerException here.
			if (task_id == 2 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_login", time);//登陆
			}if (task_id == 5 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_quickquestion", time);//快速提问
			}if (task_id == 6 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_comment", time);//回答
			}if (task_id == 7 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_attention", time);//关注
			}if (task_id == 8 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_support", time);//支持
			}if (task_id == 9 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_collection", time);//收藏
			}if (task_id == 10 && is_complete.equals("1")) {
				TaskPrefs.putString(context, "task_share", time);//分享
			}
		}
		
	}
}
