/*
 * Task screen with the user's avatar, nickname, a daily sign-in button and a list of tasks.
 * initListeners requests the task list, attaches a TaskAdapter over taskItems, loads the avatar
 * and nickname, and sets the row click listener. onResume calls initListeners again, so each
 * return to the screen repeats all of it. The task and sign-in requests hand their responses to
 * TaskLoadCallback and SignInCallback. Both are built with this activity, whose package-private
 * fields such as taskItems, taskAdapter and signedIn they can reach.
 */
package com.brivolio.android.quickask.activity.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.my.TaskAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.TaskList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

public class TaskActivity extends BaseActivity {
	private ListView taskListView;
	public TaskAdapter taskAdapter;
	private ImageView avatarView;
	private TextView nicknameView;
	
	TextView signInButton;
	TextView experienceView;
	TextView coinView;
	TextView rankView;
	TextView scoreView;
	TaskList taskList;
	/**
	 * The same list is passed to every TaskAdapter created here. This class never clears or
	 * replaces it.
	 */
	ArrayList<TaskList.Task1> taskItems = new ArrayList<TaskList.Task1>();
	
	/**
	 * Gates the sign-in button: while true, a tap shows a toast instead of sending a request. It
	 * starts false, and nothing in this class sets it true.
	 */
	Boolean signedIn = false;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_tasks);
		needNetworkCheck = true;
		taskListView = (ListView) findViewById(R.id.task_list);
		avatarView = (ImageView) findViewById(R.id.avatar_image);
		nicknameView = (TextView) findViewById(R.id.nickname);
		coinView = (TextView) findViewById(R.id.coin_count);
		signInButton = (TextView) findViewById(R.id.daily_sign);
		signInButton.setOnClickListener(this);
		experienceView = (TextView) findViewById(R.id.experience_count);
		rankView = (TextView) findViewById(R.id.rank_count);
		scoreView = (TextView) findViewById(R.id.score_count);
	}

	@Override
	protected void initListeners() {
		titleText.setText("我的任务");
		// The task request is sent before the adapter is created; its response arrives through
		// TaskLoadCallback.
		requestTaskList();
		// A new adapter is built on every call, including each resume, always over the same
		// taskItems list.
		taskAdapter = new TaskAdapter(this, taskItems);
		taskListView.setAdapter(taskAdapter);
		
		// decodeFile returns null when the avatar file is missing or cannot be decoded. That case
		// falls back to the default drawable.
		Bitmap bitmap = BitmapFactory.decodeFile(AppConfig.avatarPath);
		if (bitmap != null)
			avatarView.setImageBitmap(bitmap);
		else
			avatarView.setImageResource(R.drawable.defalt_my);
		// The nickname comes from the "userNickname" preference, and shows empty text when it was
		// never saved.
		nicknameView.setText(AppPrefs.getString(context, "userNickname", ""));
		taskListView.setOnItemClickListener(new TaskItemClickListener(this));
	}
	
	public void requestTaskList() {
		// request signature built from the stored login name and user id
		String loginStr = AppPrefs.getString(getApplicationContext(),"user","") + "YOUR_XCODE_SALT" + AppPrefs.getString(getApplicationContext(),"user_id","");
		String xcode = AppUtil.md5(loginStr);
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		httpClient.send(HttpMethod.POST, AppUrls.myTasksUrl, params,
				new TaskLoadCallback(this));
	}
	
	/**
	 * Sends the same xcode, channel, app_name and user_id body as requestTaskList. Only the URL
	 * and the callback differ.
	 */
	public void requestSignIn() {
		String loginStr = AppPrefs.getString(getApplicationContext(),"user","") + "YOUR_XCODE_SALT" + AppPrefs.getString(getApplicationContext(),"user_id","");
		String xcode = AppUtil.md5(loginStr);
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		httpClient.send(HttpMethod.POST, AppUrls.signUrl, params,
				new SignInCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_title_return:
			finish();
			break;
		case R.id.daily_sign: 
			// With signedIn true the toast asks the user to come back tomorrow, and no request is
			// sent.
			if (signedIn) {
				ToastUtil.show(context, "已经签到,明天在来吧", Toast.LENGTH_SHORT);
			} else {
				requestSignIn();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-任务");
		// Each resume re-runs initListeners, which resends the task request and rebuilds the
		// adapter and listeners.
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-任务");
	}
}
