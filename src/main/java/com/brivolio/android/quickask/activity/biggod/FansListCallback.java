/*
 * Loads one page of the fans list into BgFansActivity; the page number is fixed when the callback
 * is built. Page 1 replaces the list and later pages append to it. Error code "200" shows
 * fansCountText instead, and other codes show an error toast.
 */
package com.brivolio.android.quickask.activity.biggod;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.biggod.FansList;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class FansListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	
	final BgFansActivity activity;
	final int pageIndex;

	FansListCallback(BgFansActivity bgFansActivity, int index) {
		this.activity = bgFansActivity;
		this.pageIndex = index;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.showContentView();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		FansList fansList = JsonUtils.fromJson(responseInfo.result, FansList.class);
		if (fansList.error_code.equals("0")) {
			activity.fansCountText.setVisibility(View.GONE);
			ArrayList<FansList.Fans> newAdd = fansList.result;
			// Clearing only on page 1 lets a reload reset the list while later pages accumulate.
			if (pageIndex == 1) {
				activity.fansList.clear();
			}
			activity.fansList.addAll(newAdd);
			activity.fansAdapter.notifyDataSetChanged();
			// A page with fewer than 10 items is taken as the last one. For example, page 3
			// returning 4 fans shows the no-more-data toast, while a short page 1 shows none.
			if (newAdd.size() < 10 && pageIndex != 1) {
				ToastUtil.show(activity.context, "没有更多数据",
						Toast.LENGTH_SHORT);
			}
		} else if (fansList.error_code.equals("200")) {
			activity.fansCountText.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.show(activity.getApplicationContext(), "异常!",
					Toast.LENGTH_SHORT);
		}
		activity.hideNetworkViews();
	}

}
