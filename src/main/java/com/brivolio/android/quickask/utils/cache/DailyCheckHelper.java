/*
 * Decides whether a once-per-day action stored under a given key has already been counted today,
 * and marks it as done on the first call of the day, by comparing today's yyyy-MM-dd date with the
 * date kept in TaskPrefs.
 */
package com.brivolio.android.quickask.utils.cache;

import android.content.Context;

import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.TaskPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyCheckHelper {
	
	//判断今天是否已经做过doneKey对应的事：未登录或今天已记录过时返回true，
	//否则把今天的日期存到doneKey下并返回false。
	
	public static boolean isAlreadyDoneToday(Context mContext, String doneKey) {
		boolean isDoneToday = true;
		SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
		String login_time = dt1.format(new Date());
		String task_login_check = TaskPrefs.getString(mContext, doneKey, "0");
		
		String user_id = AppPrefs.getString(mContext, "user_id", "");
		if (user_id.equals("0")) {
			isDoneToday = true;
		}else if (!task_login_check.equals(login_time)) {
			isDoneToday = false;
			TaskPrefs.putString(mContext, doneKey, login_time);
		}else {
			isDoneToday = true;
		}
		
		return isDoneToday;
	}
}
