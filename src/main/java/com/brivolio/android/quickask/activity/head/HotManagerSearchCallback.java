/*
 * Handles one page of theme search results for the hot manager screen; refresh holds the requested
 * page number as a string. On code "0" every result is marked not added. Page "1" replaces
 * searchResults while later pages append, and the search button turns into a cancel button. Code
 * "200" switches the list to pull-down only, and on page "1" also shows the empty text and hides
 * the list. Failures show a network-error toast and undo the page advance.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.guide.GuideInterest;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class HotManagerSearchCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final HeadAddHotManagerActivity activity;
    private final String refresh;

    HotManagerSearchCallback(HeadAddHotManagerActivity activity, String refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        ToastUtil.show(activity.context, "网络异常", Toast.LENGTH_SHORT);
        activity.searchResultListView.onRefreshComplete();
        if (!refresh.equals("1")) {
            // The load-more listener advanced searchPage right after asking for this page. For
            // example, asking for page 3 moves it to 4, and a failure returns it to 3.
            activity.searchPage--;
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        GuideInterest themeList = JsonUtils.fromJson(result,
                GuideInterest.class);
        if (themeList.error_code.equals("0")) {
            ArrayList<RecommTheme> themes = themeList.result;
            for (int i = 0; i < themes.size(); i++) {
                themes.get(i).setIs_add("0");
            }
            if (refresh.equals("1")) {
                activity.searchResults.clear();
            }
            activity.searchResults.addAll(themes);
            activity.searchButton.setText("取消");
            // For a first page the keyboard is forced open and then hidden at once, so it ends up
            // closed after a new search.
            if (refresh.equals("1")) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.searchInput, InputMethodManager.SHOW_FORCED); // 强制显示键盘
                imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),
                        0); // 强制隐藏键盘
            }
        }
        // The adapter is refreshed on every reply, including error codes that leave searchResults
        // unchanged.
        activity.searchAdapter.notifyDataSetChanged();
        activity.searchResultListView.onRefreshComplete();
        // Code "200" on a later page stops further loads; on page "1" the list is hidden behind
        // the empty text.
        if (themeList.error_code.equals("200")) {
            if (!refresh.equals("1")) {

                activity.searchResultListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context, "没有更多数据",
                        Toast.LENGTH_SHORT);
            } else {
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.searchResultListView.setVisibility(View.INVISIBLE);
                activity.searchResultListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                ToastUtil.show(activity.context,
                        activity.getString(R.string.no_more), Toast.LENGTH_SHORT);
            }
        }
    }
}
