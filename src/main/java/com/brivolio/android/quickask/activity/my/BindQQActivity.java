/*
 * Lets the user enter a QQ number and post it to the server, or post an unbind request, using the
 * login values stored in AppPrefs. initListeners reads qqInput and bindButton, which initData
 * looks up, so initData has to run first. A non-empty stored "qq" value means a number is already
 * bound: it is shown and the input is locked, and unbindQQ clears that value and unlocks the input
 * again. Bind and unbind both post to AppUrls.bindQqUrl with the same xcode signature and differ
 * only in the "qq" body value.
 */
package com.brivolio.android.quickask.activity.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;

public class BindQQActivity extends BaseActivity {
	
	private EditText qqInput;
	private TextView bindButton;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_my_bind_qq);
		qqInput = ((EditText)findViewById(R.id.qqInput));
		bindButton = ((TextView)findViewById(R.id.bindButton));
	}

	@Override
	protected void initListeners() {
		titleText.setText("绑定账户");
		retryText.setText("保存");
		// Both listeners receive this activity so they can call back into it when clicked.
		retryText.setOnClickListener(new SaveQQClickListener(this));
		bindButton.setOnClickListener(new UnbindQQClickListener(this));
		String qqStr=AppPrefs.getString(context,"qq","");
		if(!TextUtils.isEmpty(qqStr)){
			qqInput.setText(qqStr);
			retryText.setClickable(false);
			qqInput.setFocusable(false);
		}
	}

	public void submitBind() {
		String qqStr = qqInput.getText().toString().trim();
		// Only the trimmed length is checked and it must be 4 to 15 characters: "123" is rejected
		// and "12345" is accepted.
		if(qqStr.equals("")||qqStr.length()>15||qqStr.length()<4){
			ToastUtil.show(context, "请输入正确的qq", Toast.LENGTH_SHORT);
		}else{
			showLoading();
			String userStr=AppPrefs.getString(getApplicationContext(),"user","");
			String tokenStr=AppPrefs.getString(getApplicationContext(),"user_id","");
			// xcode is the MD5 of the stored "user" value, the fixed salt and the stored
			// "user_id", joined in that order; requestUnbind builds the same value.
			String xcodeStr=AppUtil.md5(userStr+"YOUR_XCODE_SALT"+tokenStr);
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("app_name", AppUrls.appName);
			params.addBodyParameter("channel", "3");
			params.addBodyParameter("xcode", xcodeStr);
			params.addBodyParameter("user_id", AppPrefs.getString(context,"user_id",""));
			params.addBodyParameter("qq", qqStr);
			httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.bindQqUrl, params, new BindQQCallback(this, qqStr));
		}
	}
	
	/**
	 * Only changes local state: the stored number is cleared and the input is made editable again,
	 * undoing what initListeners locks.
	 */
	public void unbindQQ(){
		AppPrefs.putString2(context, "qq", "");
		qqInput.setText("");
		qqInput.setFocusable(true);
		// On a touch screen the field also needs focusable-in-touch-mode before requestFocus can
		// give it focus.
		qqInput.setFocusableInTouchMode(true);  
		qqInput.requestFocus();
		qqInput.setClickable(true);
		retryText.setClickable(true);
		ToastUtil.show(context, "解除绑定成功!", Toast.LENGTH_SHORT);
	}
	
	public void requestUnbind(){
		showLoading();
		String userStr=AppPrefs.getString(getApplicationContext(),"user","");
		String tokenStr=AppPrefs.getString(getApplicationContext(),"user_id","");
		String xcodeStr=AppUtil.md5(userStr+"YOUR_XCODE_SALT"+tokenStr);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("xcode", xcodeStr);
		params.addBodyParameter("user_id", AppPrefs.getString(context,"user_id",""));
		// Sending "0" as the qq value is the only thing that sets this request apart from the bind
		// request in submitBind.
		params.addBodyParameter("qq", "0");
		httpClient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.bindQqUrl, params, new UnbindQQCallback(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-绑定QQ");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-绑定QQ");
	}
}
