/*
 * Shows one page of recommended questions for a game. setupContentView sets the layout and
 * disables pulling on the list. bindData attaches the adapter over the questions list, shows the
 * loading view and posts game_id with page 1, using the shared parameter builder. A success
 * appends the parsed questions. Only page 1 is ever requested and nothing else fills the list, so
 * it is loaded once per screen. Page start and end are reported to Baidu mobstat.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.game.QuestionAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.head2.Question;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个游戏 (extra "game_id") 的推荐问答列表。
 */
public class HeadRecommedActivity extends BaseActivity {
	PullToRefreshListView listView;
	ArrayList<Question> questions = new ArrayList<Question>();
	QuestionAdapter adapter;

	@Override
	protected void setupContentView() {
		setContentView(R.layout.listview_common);
		showTitleBar = true;
		listView = (PullToRefreshListView) findViewById(R.id.common_list_view);
		// DISABLED turns off both pull directions, so no refresh or load-more can start from the
		// list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected void bindData() {
		initLoadingView();
		titleText.setText("推荐");
		adapter = new QuestionAdapter(context, questions);
		listView.setAdapter(adapter);
		showLoadingView();
		RequestParams params = new RequestParamsBuilder().build();
		params.addBodyParameter("game_id", getIntent().getStringExtra("game_id"));
		params.addBodyParameter("page", "1");
		httpUtils.send(HttpMethod.POST, ApiUrls.GAME_RECOMMEND_QUESTIONS, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only the loading text changes; the loading view stays visible.
				loadingText.setText("啊哦,网络连接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Progress is hidden before parsing, so a non-success state or bad JSON leaves an
				// empty list with no message.
				hideProgress();
				try {
					JSONObject result = new JSONObject(responseInfo.result);
					if (result.optString("state").equals("success")) {
						questions.addAll(JSON.parseArray(result.getString("result"), Question.class));
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "游戏推荐");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "游戏推荐");
	}
}
