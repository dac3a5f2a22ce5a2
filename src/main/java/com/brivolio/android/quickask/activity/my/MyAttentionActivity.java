package com.brivolio.android.quickask.activity.my;

import android.widget.ListView;

import com.b.a.g_2;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.ApiConfig;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.my.AttentionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.AttentionList;
import com.brivolio.android.quickask.utils.PrefUtils;
import com.brivolio.android.quickask.utils.SignUtils;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity {

	public AttentionAdapter adapter;
	ArrayList<AttentionList.Attention> attentions = new ArrayList<AttentionList.Attention>();
	AttentionList attentionInfo;
	private ListView listView;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_my_attention);
		this.showBack = true;
		listView = (ListView) findViewById(R.id.listView);
	}
	
	/**
	 * The index is handed to the callback so the result can be applied to the matching list row.
	 */
	public void cancelAttention(String userId, final int i) {
		
		String uid = PrefUtils.getString(getApplicationContext(), "user", "");
		String xcode = SignUtils.sign(uid + "XCODE_SALT_PLACEHOLDER"
				+ PrefUtils.getString(getApplicationContext(), "user_id", ""));
		
		com.b.a.e.f params = new com.b.a.e.f();
		params.a("app_name", ApiConfig.APP_NAME);
		params.a("channel", "3");
		params.a("xcode", xcode);
		params.a("user_id", PrefUtils.getString(mContext, "user_id", ""));
		params.a("manito_id", userId);
		httpUtils.send(com.b.a.e.b.d.POST, ApiConfig.CANCEL_ATTENTION_URL,
				params, new CancelAttentionCallback(this, i));
    }

	@Override
	protected void initListeners() {
		this.titleText.setText("我的关注");
		loadAttentionList();
		// A new adapter is built on each call, and the list request is sent before it is attached,
		// so the adapter starts from whatever is already in the attentions list.
		adapter = new AttentionAdapter(this,
				attentions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
	}
	
	public void addAttention(String userId, final int i) {
		com.b.a.e.f params = new com.b.a.e.f();
		params.a("app_name", ApiConfig.APP_NAME);
		params.a("channel", "3");
		// This request carries no xcode signature, defaults user_id to "0" instead of an empty
		// string, and uses a fresh client instead of the shared httpUtils.
		params.a("user_id", PrefUtils.getString(getApplicationContext(), "user_id", "0"));
		params.a("manito_id", userId);
		new g_2().send(com.b.a.e.b.d.POST,
				ApiConfig.ADD_ATTENTION_URL, params,
				new AddAttentionCallback(this, i));
	}

	public void loadAttentionList() {
		String uid = PrefUtils.getString(getApplicationContext(), "user", "");
		String xcode = SignUtils.sign(uid + "XCODE_SALT_PLACEHOLDER"
				+ PrefUtils.getString(getApplicationContext(), "user_id", ""));

		com.b.a.e.f params = new com.b.a.e.f();
		params.a("channel", "3");
		params.a("app_name", ApiConfig.APP_NAME);
		params.a("xcode", xcode);
		params.a("user_id", PrefUtils.getString(mContext, "user_id", ""));
		httpUtils.send(com.b.a.e.b.d.POST,
				ApiConfig.ATTENTION_LIST_URL, params,
				new AttentionListCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-我的关注");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-我的关注");
		// initListeners runs on every resume, so the list is fetched again and the adapter rebuilt
		// each time the page is shown.
		initListeners();
	}
}
