/*
 * Opens ActivityDetailActivity for the tapped row of FindNewActivity's list, passing the item's id
 * and create_time. It also passes the fixed extras from "1" and data_type "5".
 */
package com.brivolio.android.quickask.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.bean.find.NewFindList;

/**
 * 打开点到的活动的详情, 和收藏列表打开活动 (data_type 5) 时带的一样。
 */
class FindNewItemClickListener implements AdapterView.OnItemClickListener {
	final FindNewActivity activity;

	FindNewItemClickListener(FindNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下拉刷新的头占第0行
		NewFindList.NewFind item = activity.items.get(position - 1);
		Intent intent = new Intent(activity, ActivityDetailActivity.class);
		intent.putExtra("id", item.id);
		intent.putExtra("from", "1");
		intent.putExtra("data_type", "5");
		intent.putExtra("time", item.create_time);
		activity.startActivity(intent);
	}
}
