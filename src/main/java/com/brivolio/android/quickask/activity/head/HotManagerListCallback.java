/*
 * Handles one page of the theme list in the hot manager screen. refresh is the requested page
 * number as a string. On "1" the reload clears themes before appending, while other pages append.
 * Every returned theme is marked not added. Code "200" means no more data and switches the list to
 * pull-down only.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.guide.GuideInterest;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class HotManagerListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadAddHotManagerActivity activity;
    private final String refresh;

    HotManagerListCallback(HeadAddHotManagerActivity activity, String refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        activity.showContentView();
        activity.themeListView.onRefreshComplete();
        if (!refresh.equals("1")) {
            // A failed later page steps hotPage back, undoing the increment the pull listener made
            // after requesting it. Page "1" leaves it alone because the listener has just set it
            // to 2.
            activity.hotPage--;
        }
        ToastUtil.show(activity.context, "网络异常", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        GuideInterest themeList = JsonUtils.fromJson(result,GuideInterest.class);
        if (themeList.error_code.equals("0")){
            ArrayList<RecommTheme> themes = themeList.result;
            for (int i = 0; i < themes.size();i++){
                themes.get(i).setIs_add("0");
            }
            if (refresh.equals("1")) {
                activity.themes.clear();
            }
            activity.themes.addAll(themes);
            activity.themeAdapter.notifyDataSetChanged();
        }
        activity.themeAdapter.notifyDataSetChanged();
        activity.themeListView.onRefreshComplete();
        if (themeList.error_code.equals("200")) {
            // Both branches set the same mode and differ only in the toast. A later page with
            // fewer than ten themes in total gets the literal message; any other case gets the
            // no_more string.
            if (activity.themes.size()< 10 && !refresh.equals("1")){
                activity.themeListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context,"没有更多数据", Toast.LENGTH_SHORT);
            } else {
                activity.themeListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context,activity.getString(R.string.no_more), Toast.LENGTH_SHORT);
            }
        }

        activity.hideNetworkViews();

    }
}
