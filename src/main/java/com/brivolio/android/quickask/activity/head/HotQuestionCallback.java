/*
 * Handles one page of hot questions for the hot-question screen; page is the number that was
 * requested. Page 1 clears items before the new entries are appended. A later page with fewer than
 * ten entries ends paging by switching the list to pull-down only. Network views are hidden after
 * each success.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.bean.find.FindListDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

//加载了热门问题后的调用接口
class HotQuestionCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadHotQuestionActivity activity;
    private final int page;

    HotQuestionCallback(HeadHotQuestionActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.listView.onRefreshComplete();
        // A failed later page steps the activity's page counter back by one, while a failed first
        // page leaves it as it is.
        if (page > 1) {
            activity.page--;
        }
        ToastUtil.show(activity.context, "网络异常", Toast.LENGTH_SHORT);
        activity.showContentView();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        FindListDetail findListDetail = JsonUtils.fromJson(result,FindListDetail.class);
        ArrayList<Find> tempList = findListDetail.result;
        if (page == 1){
            activity.items.clear();
        }
        activity.items.addAll(tempList);
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        // For example, a second page with 7 entries stops further loads and shows the no-more
        // toast, while a first page of 7 does not.
        if (tempList.size() < 10 && page != 1){
            activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        activity.hideNetworkViews();
    }

}
