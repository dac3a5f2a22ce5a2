/*
 * Two-step prize claim. sendCode posts the typed phone number to getMsgCodeUrl; on error_code "0"
 * it saves the number and starts a 60-second CodeCountdownTimer. exchange posts user_id, the
 * intent's "id" as gift_id, the phone and the code to exchangedGiftsUrl. On success it shows a
 * dialog with the prize name and serial_number. countdownSeconds is the shared state that blocks
 * resending while the timer runs.
 */
package com.brivolio.android.quickask.activity.find2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.find.PrizeInfo;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 领奖: 填手机号取验证码 (60秒内不能重发), 再填验证码领取 intent 里 id 那份奖品, 领到后弹框显示兑换码。
 */
public class FindPrizeActivity extends BaseActivity {
	TextView sendCodeButton;
	EditText telEdit, codeEdit;
	/** 重发倒计时剩下的秒数, 没在倒计时是 -1 */
	int countdownSeconds = -1;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find_prize);
		titleText.setText("领取奖品");
		telEdit = (EditText) findViewById(R.id.prize_tel);
		codeEdit = (EditText) findViewById(R.id.prize_code);
		sendCodeButton = (TextView) findViewById(R.id.prize_send_code);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.prize_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first, e.g. the title bar, before the prize buttons
		// are checked.
		super.onClick(v);
		// A tap while countdownSeconds is not -1 falls through both branches and does nothing.
		if (v.getId() == R.id.prize_send_code && countdownSeconds == -1) {
			sendCode(telEdit.getText().toString().trim());
		} else if (v.getId() == R.id.prize_submit) {
			exchange();
		}
	}

	private void sendCode(final String tel) {
		RequestParams params = new RequestParams();
		// user_id comes from preferences and falls back to an empty string when absent.
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("mobile", tel);
		httpClient.send(HttpMethod.POST, AppUrls.getMsgCodeUrl, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				showToast("联网失败,请重试!");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Any error_code other than "0" is reported as a wrong phone number, whatever the
				// server's reason.
				if ("0".equals(JsonUtils.fromJson(responseInfo.result, Common.class).error_code)) {
					// The number is saved only after the server accepts it.
					AppPrefs.putString2(context, "find_prize_tel", tel);
					// Set before the timer starts, so a second tap is already blocked in the same
					// frame.
					countdownSeconds = 60;
					// 60 * 1000 ms total in 1000 ms steps, i.e. 60 ticks of one second.
					new CodeCountdownTimer(FindPrizeActivity.this, 60 * 1000, 1000).start();
				} else {
					showToast("请填写正确的手机号");
				}
			}
		});
	}

	private void exchange() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("gift_id", getIntent().getStringExtra("id"));
		// Read from the box again rather than from the saved number, so it is whatever is typed at
		// submit time.
		params.addBodyParameter("mobile", telEdit.getText().toString().trim());
		params.addBodyParameter("code", codeEdit.getText().toString().trim());
		httpClient.send(HttpMethod.POST, AppUrls.exchangedGiftsUrl, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				showToast("联网失败,请重试!");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PrizeInfo info = JsonUtils.fromJson(responseInfo.result, PrizeInfo.class);
				// Any error_code other than "0" gives the same generic toast.
				if ("0".equals(info.error_code)) {
					Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.dialog_find_prize);
					((TextView) dialog.findViewById(R.id.prize_name)).setText(info.result.name);
					((TextView) dialog.findViewById(R.id.prize_serial)).setText(info.result.serial_number);
					// The close button gets the dialog itself so the listener can dismiss it.
					dialog.findViewById(R.id.prize_close).setOnClickListener(new DialogDismissListener(FindPrizeActivity.this, dialog));
					dialog.show();
				} else {
					showToast("领取失败");
				}
			}
		});
	}
}
