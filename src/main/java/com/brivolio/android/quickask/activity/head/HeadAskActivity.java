/*
 * Question-posting screen built on HeadBaseAskActivity. Its hooks set the header to cancel and
 * publish, hide bottomBar, closeIcon and the anonymous icon, and prefill the input with the search
 * text. Publishing checks the trimmed input, shows progress and posts the text with the user and
 * game ids. On an accepted code it sends message 1 to the base class handler; on any other outcome
 * it hides progress and shows a toast. Page start and end are reported to Baidu mobstat under one
 * page name.
 */
package com.brivolio.android.quickask.activity.head;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问: 输入框里先放搜索时输入的文字 (extra "search_text"), 发布到提问接口; extra "game_id" 是问题所属的游戏。
 */
public class HeadAskActivity extends HeadBaseAskActivity {

	//发问题
	private void postQuestion() {
		// Body fields: a fixed channel "3", the app name, user and user_id from AppPrefs (empty
		// when absent), the game id from the intent, and the input text exactly as typed,
		// untrimmed.
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("user", AppPrefs.getString(context, "user", ""));
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("game_id", getIntent().getStringExtra("game_id"));
		params.addBodyParameter("question", inputEditText.getText().toString());
		httpUtils.send(HttpMethod.POST, AppUrls.questionUrl, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgress();
				ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// code stays empty when the body is not JSON, which sends it to the failure
				// branch.
				String code = "";
				try {
					code = new JSONObject(responseInfo.result).optString("error_code");
				} catch (JSONException e) {
				}
				// "300": 问过同样的问题, 直接带上了已有的回答
				if ("0".equals(code) || "300".equals(code)) {
					ToastUtil.show(context, "提问成功", Toast.LENGTH_SHORT);
					// Progress is left showing here; only the failure paths in this class hide it.
					handler.sendEmptyMessage(1);
				} else {
					hideProgress();
					ToastUtil.show(context, "提问失败", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	public void onDataReady() {
		bottomBar.setVisibility(View.GONE);
		closeIcon.setVisibility(View.GONE);
		inputEditText.setHint("请输入你的问题");
		String text = getIntent().getStringExtra("search_text");
		// A missing extra becomes an empty string, so setText never receives null, and the cursor
		// is then placed after the prefilled text.
		inputEditText.setText(text == null ? "" : text);
		inputEditText.setSelection(inputEditText.getText().length());
	}

	@Override
	public void initHeaderViews() {
		titleText.setText("提问");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("取消");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("发布");
		anonymousIcon.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.head_ask_publish) {
			if (!TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
				showProgress();
				loadingText.setText("正在提交问题...");
				postQuestion();
			} else {
				ToastUtil.show(context, "内容不能为空哦", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "提问");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "提问");
	}
}
