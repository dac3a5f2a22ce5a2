/*
 * Handles one page of the collection list for MyCollectionActivity. On success, page 1 clears the
 * collections list, the new entries are appended, the adapter is notified and the pull-to-refresh
 * spinner is stopped. On failure the spinner is stopped as well, and for any page past 1 pageIndex
 * is rolled back.
 */
package com.brivolio.android.quickask.activity.my;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.bean.find.FindListDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class CollectionListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MyCollectionActivity activity;
	final int page;

	CollectionListCallback(MyCollectionActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
		ToastUtil.show(activity.context, "联网失败,请重试!", Toast.LENGTH_SHORT);
		activity.showContentView();
		activity.listView.onRefreshComplete();
		// CollectionRefreshListener raises pageIndex before loading, so a failed page 3 sets it
		// back from 3 to 2 and the next pull asks for 3 again.
		if (page > 1) {
			activity.pageIndex--;
		}
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		FindListDetail list = JsonUtils.fromJson(responseInfo.result, FindListDetail.class);
		// The result is used without checking the error code; a reply whose list is null adds nothing.
		ArrayList<Find> collections = list.result;
		if (page == 1)
			activity.collections.clear();
		if (collections != null)
			activity.collections.addAll(collections);
		activity.collectionAdapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
		activity.hideNetworkViews();
	}
}
