/*
 * Sets the Chinese prompt texts that a PullToRefreshListView shows in its top header while pulling
 * down to refresh and in its bottom footer while pulling up to load more.
 */
package com.brivolio.android.quickask.utils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新列表的提示文字
 */
public class PullToRefreshUtils {

	/**
	 * 设置下拉（顶部）和上拉（底部）的提示文字
	 */
	public static void init(PullToRefreshListView listView) {
		// The flags (true, false) select only the start (top) layout. The flags (false, true)
		// below select only the end (bottom) one.
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入中...");// 刷新时
		endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示
	}
}
