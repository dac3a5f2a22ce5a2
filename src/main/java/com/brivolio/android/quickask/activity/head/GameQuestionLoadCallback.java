/*
 * Handles the server reply for one page of a game's question list in HeadGameQuestionActivity,
 * keeping the page number it was created for. A first page replaces the shown questions and later
 * pages are appended; failure and success both end the pull-to-refresh animation.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.bean.find.FindListDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class GameQuestionLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String>{
    final HeadGameQuestionActivity activity;
    final int page;

    GameQuestionLoadCallback(HeadGameQuestionActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        activity.showContentView();
        activity.listView.onRefreshComplete();
        // Rolls back the page counter that the load-more path advanced, so the next pull asks for
        // the same page again: if page 3 fails, activity.page goes from 3 back to 2.
        if (page > 1) {
            activity.page--;
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        FindListDetail list = JsonUtils.fromJson(responseInfo.result, FindListDetail.class);
        ArrayList<Find> items = list.result;
        if (page == 1) {
            activity.questions.clear();
        }
        activity.questions.addAll(items);
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        // A later page with fewer than 10 items, such as 7 on page 2, ends paging: only pull-down
        // stays enabled and a no-more-data toast is shown.
        if (items.size() < 10 && page != 1) {
            activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
        }
        activity.hideNetworkViews();
    }
}
