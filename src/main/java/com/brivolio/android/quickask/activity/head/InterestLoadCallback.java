/*
 * Applies the themes reply for HeadAddHotedActivity. With reset "1" the theme list is replaced;
 * otherwise the new page is appended. Every loaded theme is marked is_add "1" before it is shown.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.guide.GuideInterest;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class InterestLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final HeadAddHotedActivity activity;
    final String reset;

    InterestLoadCallback(HeadAddHotedActivity activity, String reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        activity.showContentView();
        activity.themeListView.onRefreshComplete();
        // Only appended loads advanced the page counter, so only they roll it back, which lets the
        // next pull retry that page.
        if (!reset.equals("1")) {
            activity.page--;
        }
        ToastUtil.show(activity.context, "网络异常", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        GuideInterest theme = JsonUtils.fromJson(responseInfo.result, GuideInterest.class);
        if (theme.error_code.equals("0")) {
            ArrayList<RecommTheme> themes = theme.result;
            for (int i = 0; i < themes.size(); i++)
                themes.get(i).setIs_add("1");
            if (reset.equals("1"))
                activity.themes.clear();
            activity.themes.addAll(themes);
        }
        // Runs for any error_code, so the list and the refresh state settle even when nothing was
        // added.
        activity.adapter.notifyDataSetChanged();
        activity.themeListView.onRefreshComplete();
        // error_code "200" always switches to pull-down only, and the toast depends on the total
        // theme count. A non-reset load with fewer than 10 themes, such as 6, shows no-more-data;
        // every other case shows the common no-data text.
        if (theme.error_code.equals("200"))
            if (activity.themes.size() < 10 && !reset.equals("1")) {
                activity.themeListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
            } else {
                activity.themeListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context, activity.getString(R.string.common_tip_no_data), Toast.LENGTH_SHORT);
            }
        activity.hideNetworkViews();
    }
}
