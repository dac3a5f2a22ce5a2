/*
 * Builds a compose screen for a comment on one answer, using the input field, bars, progress view
 * and image state inherited from HeadBaseAskActivity. initHeaderViews reads answer_id and sets
 * selectedImageCount to 3. onDataReady hides the bottom bar and close icon, hooks a layout-resize
 * listener, and makes the keyboard's send action submit. The publish button also submits, but only
 * after checking that the text is not empty and showing progress. submitComment posts the text
 * with every file path in the shared BitmapDecoder.pathList; on a "success" state the screen
 * returns RESULT_OK to its caller and finishes.
 */
package com.brivolio.android.quickask.activity.head;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.Screen;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.ResizeLayout.OnResizeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class CommentWriteAcitivity extends HeadBaseAskActivity {
	private String answerId;
	
	//发评论
	private void submitComment() {
		RequestParams requestParams=new RequestParamsBuilder().build();
		requestParams.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		requestParams.addBodyParameter("answer_id", answerId);
		requestParams.addBodyParameter("comment", inputEditText.getText().toString());
		// Each shared path becomes a multipart file part named by its index: two images give
		// "file0" and "file1", and a null or empty list sends text only.
		if (BitmapDecoder.pathList != null && BitmapDecoder.pathList.size() > 0) {
			for (int i = 0; i < BitmapDecoder.pathList.size(); i++) {
				File file = new File(BitmapDecoder.pathList.get(i));
				requestParams.addBodyParameter("file" + i, file);
			}
		}
		// The settings are changed on the inherited httpUtils instance before sending: no
		// automatic retry and a 60000 ms timeout.
		httpUtils.configRequestRetryCount(0);
		httpUtils.configTimeout(60000);
		httpUtils.send(HttpMethod.POST, ApiUrls.ADD_COMMENT, requestParams, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					// Progress is hidden on both paths, so the screen never stays blocked after a
					// response or an error.
					hideProgress();
					ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					hideProgress();
					try {
						JSONObject result  = new JSONObject(responseInfo.result);
						// The server's msg is shown for every response that parses, whether or not
						// it succeeded.
						ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
						if(result.optString("state").equals("success")){
							Intent resultIntent = new Intent();
							// On success the caller receives RESULT_OK with an empty intent; on
							// any other state the screen stays open with its text.
							setResult(Activity.RESULT_OK, resultIntent);
				    		finish();
						}
					} catch (JSONException e) {
					}
				}
		});
	}

	@Override
	public void onDataReady() {
		bottomBar.setVisibility(View.GONE);
		closeIcon.setVisibility(View.GONE);
		inputEditText.setHint("请输入评论");
		resizeLayout.setOnResizeListener(new OnResizeListener() {

			@Override
			public void OnResize(int w, final int h, int oldw, final int oldh) {
				Runnable runnable=new Runnable(){

					@Override
					public void run() {
						// The new layout height is compared with the screen height minus the
						// status bar: for example, a 1920 px screen with a 72 px status bar gives
						// 1848, so h = 1100 hides the bottom bar and h = 1848 shows it.
						int displayHeight = Screen.getHeight() - Screen.getStatusBarHeight(context);
						if (h < displayHeight) {
							bottomBar.setVisibility(View.GONE);
							closeIcon.setVisibility(View.GONE);
						} else {
							bottomBar.setVisibility(View.VISIBLE);
							// The close icon is hidden in both branches; only the bottom bar's
							// visibility follows the height.
							closeIcon.setVisibility(View.GONE);
						}
					}
				};
				// The visibility changes are posted to the UI thread before they run.
				runOnUiThread(runnable);
			}
		});
		inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						submitComment();
						return true;
					}
					return false;
				}
			});
	}

	@Override
	public void initHeaderViews() {
		titleText.setText("添加评论");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("取消");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("提交");
		answerId = getIntent().getStringExtra("answer_id");
		selectedImageCount = 3;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.head_ask_publish:
			// Empty text only shows a toast; otherwise the progress view and its label are set
			// before the request, and the callbacks hide them again.
			if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
				showProgress();
				loadingText.setText("正在提交评论...");
				submitComment();
			} else {
				ToastUtil.show(context, "内容不能为空哦", Toast.LENGTH_SHORT);
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "发表提问");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "发表提问");
	}
}
