/*
 * Loads one page of hot-list items into HeadHotListActivity. The page this callback was created
 * for is kept in its own field. A late response therefore still replaces or appends according to
 * the page it asked for. On failure it rolls back the activity's shared page counter for pages
 * after the first, and on both outcomes it ends the refresh animation.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.bean.find.FindListDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

//加载了主题问题后的调用接口
class HeadHotListLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadHotListActivity activity;
    private final int page;

    HeadHotListLoadCallback(HeadHotListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.showContentView();
        activity.listView.onRefreshComplete();
        // Page 1 is not rolled back, so a failed first load leaves page at 1.
        if (page > 1) {
            activity.page--;
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        FindListDetail findListDetail = JsonUtils.fromJson(responseInfo.result, FindListDetail.class);
        ArrayList<Find> tempList = findListDetail.result;
        // 第1页替换列表, 之后的页追加
        if (page == 1) {
            activity.items.clear();
        }
        activity.items.addAll(tempList);
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        // 后面的页不足10条就是最后一页
        if (tempList.size() < 10 && page != 1) {
            activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        activity.hideNetworkViews();
    }
}
