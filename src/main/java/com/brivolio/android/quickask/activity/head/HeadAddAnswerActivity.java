/*
 * Provides the screen for writing a new answer to a question or editing an existing one, with
 * images uploaded one at a time and put into the text as tags. initHeaderViews stores question_id
 * in the inherited content field and turns closeIcon into an add-picture button. onDataReady fills
 * the editor from the "answer" extra through RichTextUtil, which also fills imageFiles. Picking an
 * image goes through the picker activity, then onActivityResult, which decodes the image and
 * records it in BitmapDecoder's shared lists, then uploadImage, which appends the server's image
 * reference to the text. Publishing calls submitAnswerEdit when answer_id is non-empty and
 * submitAnswer otherwise.
 */
package com.brivolio.android.quickask.activity.head;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.AppPaths;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.ChoiceImageGridActivity;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.ClickDebounce;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.RichTextUtil;
import com.brivolio.android.quickask.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class HeadAddAnswerActivity extends HeadBaseAskActivity {
	/**
	 * Maps each image reference string returned by the server to its local file; filled while
	 * parsing the original answer and after each successful upload.
	 */
	HashMap<String, File> imageFiles = new HashMap<String, File>();
	private String answerId;
	private String originalAnswer;
	private String imagePath;
	
	//发回答
	private void submitAnswer() {
		RequestParams requestParams=new RequestParamsBuilder().build();
		requestParams.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", "-2"));
		// content holds the question_id extra, stored in initHeaderViews.
		requestParams.addBodyParameter("question_id", content);
		requestParams.addBodyParameter("answer", inputEditText.getText().toString());
		httpUtils.configRequestRetryCount(0);
		httpUtils.configTimeout(60000);
		httpUtils.send(HttpMethod.POST, ApiUrls.ADD_ANSWER, requestParams, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					hideProgress();
					ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					hideProgress();
					try {
						JSONObject result  = new JSONObject(responseInfo.result);
						ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
						if(result.optString("state").equals("success")){
							Intent resultIntent = new Intent();
							setResult(Activity.RESULT_OK, resultIntent);
				    		finish();
						}
					} catch (JSONException e) {
					}
				}
		});
	}
	
	/**
	 * Differs from submitAnswer in sending answer_id rather than question_id to the edit endpoint,
	 * and on success it finishes without setting a result.
	 */
	private void submitAnswerEdit() {
		RequestParams requestParams = new RequestParamsBuilder().build();
		requestParams.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", "-2"));
		requestParams.addBodyParameter("answer_id", answerId);
		requestParams.addBodyParameter("answer", inputEditText.getText().toString());
		httpUtils.configRequestRetryCount(0);
		httpUtils.configTimeout(60000);
		httpUtils.send(HttpMethod.POST, ApiUrls.EDIT_ANSWER, requestParams, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					hideProgress();
					ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					hideProgress();
					hideProgress();
					try {
						JSONObject result  = new JSONObject(responseInfo.result);
						ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
						if(result.optString("state").equals("success")){
							finish();
						}
					} catch (JSONException e) {
					}
				}
			});
	}
	
	//上传图片
		private void uploadImage() {
			RequestParams requestParams=new RequestParamsBuilder().build();
			// Always sends the last entry in pathList, which onActivityResult has just added; the
			// list must be non-empty here.
			final File file = new File(BitmapDecoder.pathList.get(BitmapDecoder.pathList.size() - 1));
			requestParams.addBodyParameter("file", file);
			httpUtils.send(HttpMethod.POST, ApiUrls.UPLOAD_IMAGE, requestParams, new RequestCallBack<String>(){

					@Override
					public void onFailure(HttpException error, String msg) {

						ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
						hideProgress();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgress();
						try {
							JSONObject result  = new JSONObject(responseInfo.result);
							ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
							if (result.optString("state").equals("success")) {
								// The tag is appended at the end of the text, not at the cursor: a
								// result of "abc" adds "<图片>abc</图片>".
								inputEditText.append("<图片>" + result.optString("result") + "</图片>");
								imageFiles.put(result.optString("result"), file);

								// The add-picture icon comes back only while fewer images are held
								// than selectedImageCount; for example, with a limit of 3 and
								// three paths, it stays hidden.
								if (BitmapDecoder.pathList.size() < selectedImageCount) {
									closeIcon.setVisibility(View.VISIBLE);
								} else {
									closeIcon.setVisibility(View.GONE);
								}
							}
						} catch (JSONException e) {
						}
					}
			});
		}

	@Override
	public void onDataReady() {
		findViewById(R.id.pb_content_loading).setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);
		inputEditText.setHint("请填写回答内容");
		originalAnswer = getIntent().getStringExtra("answer");
		answerId = getIntent().getStringExtra("answer_id");
		// A missing "answer" extra is treated as empty text, so a new answer starts blank, while
		// an edit starts from the existing answer.
		inputEditText.setText(RichTextUtil.parse(originalAnswer == null ? "" : originalAnswer,context,imageFiles));
		// Places the cursor after the prefilled text.
		inputEditText.setSelection(inputEditText.getText().toString().length());
	}

	@Override
	public void initHeaderViews() {
		titleText.setText("添加答案");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("取消");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("发布");
		content = getIntent().getStringExtra("question_id");
		closeIcon.setImageResource(R.drawable.picture_add);
		closeIcon.setOnClickListener(this);
		anonymousIcon.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code; the picker reports
		// RESULT_IMAGE_SELECTED when an image is chosen.
		if (AppPaths.RESULT_IMAGE_SELECTED == resultCode) {
			// The add-picture icon is hidden while the upload runs; a successful upload decides
			// whether it returns.
			closeIcon.setVisibility(View.GONE);
			if (data != null) {
				imagePath = data.getStringExtra("imgPath");
				//添加图片
				try {
					Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(imagePath);
					BitmapDecoder.bitmapList.add(bitmap);
					BitmapDecoder.pathList.add(imagePath);
					// The saved name is the part of the path between the last "/" and the last
					// ".": "/sdcard/DCIM/a.jpg" gives "a".
					ImageFileUtils.saveBitmapToFormats(bitmap, imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf(".")));
					BitmapDecoder.selectedIndex += 1;
					if (BitmapDecoder.pathList != null) {
						uploadImage();
					} else {
						ToastUtil.show(context, "图片异常", Toast.LENGTH_SHORT);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// For a click that ClickDebounce reports as a double click, the whole switch is skipped,
		// so rapid taps cannot send twice or open two pickers.
		if (!ClickDebounce.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.head_ask_publish:
				if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
					showProgress();
					loadingText.setText("正在提交回答...");
					// A non-empty answer_id from the intent marks edit mode.
					if (!TextUtils.isEmpty(answerId)) {
						submitAnswerEdit();
					} else {
						submitAnswer();
					}
				} else {
					ToastUtil.show(context, "内容不能为空哦", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.picture_close:
				// The chosen image comes back through onActivityResult, with its path in the
				// "imgPath" extra.
				Intent intent = new Intent(context, ChoiceImageGridActivity.class);
				intent.putExtra("from", "add_answer");
				startActivityForResult(intent, AppPaths.REQUEST_SELECT_IMAGE);
				break;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "添加答案");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "添加答案");
	}
}
