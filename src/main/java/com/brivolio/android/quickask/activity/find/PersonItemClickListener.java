/*
 * Item listener for SearchPersonFragment's result list; its empty onItemClick means a tap only
 * gives the list's own feedback.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.View;
import android.widget.AdapterView;

//搜索用户页列表里的用户: 应用里没有用户的主页, 点了不打开页面
class PersonItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPersonFragment fragment;

	PersonItemClickListener(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
