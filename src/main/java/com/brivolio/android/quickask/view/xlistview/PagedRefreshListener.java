/*
 * XListView calls these when a refresh or a load of more rows starts.
 */
package com.brivolio.android.quickask.view.xlistview;

/**
 * XListView 的下拉刷新和上拉加载更多回调。
 */
public interface PagedRefreshListener {

	void onRefresh();

	void onLoadMore();
}
