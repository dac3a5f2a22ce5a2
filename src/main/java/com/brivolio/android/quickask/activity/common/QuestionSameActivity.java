/*
 * Lists questions similar to one passed in by Intent. initData inflates the layout and reads the
 * "question" and "game_id" extras. initListeners sends a POST to quickVagueQuestionUrl and binds
 * answers to an AnswerListAdapter. QuestionSameCallback later appends the server results into that
 * shared list, item taps go to QuestionSameItemClickListener, and page visits are reported to
 * Baidu StatService.
 */
package com.brivolio.android.quickask.activity.common;

import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.imagepicker.AnswerListAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.biggod.AnswersList.Answers;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

public class QuestionSameActivity extends BaseActivity {

	PullToRefreshListView listView;
	/**
	 * Shared backing list: QuestionSameCallback only appends to it, and the item listener reads it
	 * by position.
	 */
	ArrayList<Answers> answers = new ArrayList<Answers>();
	private String question;
	private String gameId;
	AnswerListAdapter adapter;
	TextView emptyView;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_question_same);
		needNetworkCheck = true;
		listView = (PullToRefreshListView) findViewById(R.id.question_same_list);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		emptyView=(TextView)findViewById(R.id.same_empty);
		question = getIntent().getStringExtra("question");
		gameId=getIntent().getStringExtra("game_id");
	}

	@Override
	protected void initListeners() {
		titleText.setText("相似问题");
		// QuestionSameCallback fills answers and calls adapter, so adapter must be assigned before
		// that reply is processed.
		loadSameQuestions();
		adapter = new AnswerListAdapter(context, answers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionSameItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_img:
			finish();
			break;
		default:
			break;
		}
	}

	// 查询相似问题列表
	private void loadSameQuestions() {
		String user_id = AppPrefs.getString(context, "user", "");
		// xcode is the MD5 of the stored "user" value, the question text and a fixed suffix,
		// joined with no separators, and it is sent alongside those same fields.
		String xcode = AppUtil.md5(user_id+ question+"YOUR_XCODE_SALT");
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("user", user_id);
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("question", question);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("game_id", gameId);
		params.addBodyParameter("channel","3");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.quickVagueQuestionUrl, params,
				new QuestionSameCallback(this));
	}

	@Override
	protected void onPause() {
		// The page name must match the one passed to onPageStart so the two calls pair up.
		StatService.onPageEnd(this, "相似问题列表");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "相似问题列表");
	}

}
