/*
 * Lists the accounts the user follows and can follow or unfollow one of them. Each resume calls
 * initListeners, which posts for the followed list, then builds a new AttentionAdapter over the
 * attentions list and binds it together with an item click listener. cancelAttention and
 * addAttention post unfollow and follow requests for one id, passing the row position and this
 * activity to their callbacks.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.my.AttentionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.my.AttentionList;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity {

	public AttentionAdapter adapter;
	/**
	 * The same list object is handed to every adapter this activity builds.
	 */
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
	 * Signs the unfollow request with the same MD5 xcode as loadAttentionList; the id is sent as
	 * manito_id and the position i is given to CancelAttentionCallback.
	 */
	public void cancelAttention(String userId, final int i) {
		
		String uid = AppPrefs.getString(getApplicationContext(), "user", "");
		String xcode = AppUtil.md5(uid + "XCODE_SALT_PLACEHOLDER"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));
		
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		params.addBodyParameter("manito_id", userId);
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, AppUrls.cancelFocusManitoUrl,
				params, new CancelAttentionCallback(this, i));
    }

	@Override
	protected void initListeners() {
		this.titleText.setText("我的关注");
		// The request only starts here; the adapter over attentions is created and bound right
		// after it.
		loadAttentionList();
		adapter = new AttentionAdapter(this,
				attentions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
	}
	
	/**
	 * Uses a fresh HttpUtils rather than the shared httpUtils, sends no xcode, and falls back to
	 * "0" when no user_id is stored.
	 */
	public void addAttention(String userId, final int i) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user_id", AppPrefs.getString(getApplicationContext(), "user_id", "0"));
		params.addBodyParameter("manito_id", userId);
		new HttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.focusManitoUrl, params,
				new FollowAttentionCallback(this, i));
	}

	public void loadAttentionList() {
		String uid = AppPrefs.getString(getApplicationContext(), "user", "");
		String xcode = AppUtil.md5(uid + "XCODE_SALT_PLACEHOLDER"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);
		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.myFocusedManitoUrl, params,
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
		// Runs after onPageStart, so the followed list is fetched again and the adapter rebuilt on
		// each resume.
		initListeners();
	}
}
