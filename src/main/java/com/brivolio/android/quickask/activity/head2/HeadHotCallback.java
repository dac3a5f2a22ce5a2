/*
 * Loads one page of hot questions into HeadHotAndTakeActivity. Later pages append to the list, and
 * any page shorter than 20 turns off pull-to-load on hotList. Success sets needReload, which
 * HeadTakeCallback checks before hiding the network views.
 */
package com.brivolio.android.quickask.activity.head2;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.head2.HeadHot;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Loads hot questions. Page 1 also resets the god row.
 */
class HeadHotCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final HeadHotAndTakeActivity activity;
    final int page;

    HeadHotCallback(HeadHotAndTakeActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String responseString) {
        activity.showContentView();
        // Stepping hotPage back undoes the increment made in HotRefreshListener.onLoadMore. The
        // next load-more then asks for the same page again.
        if (page > 1) {
            activity.hotPage--;
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        HeadHot headHot = JsonUtils.fromJson(response.result,
                HeadHot.class);
        ArrayList<Question> questions = headHot.result.recomm_list;
        // Page 1 replaces the hot questions and the god row.
        if (page == 1) {
            activity.hotQuestions.clear();
            activity.gods.clear();
            activity.gods.addAll(headHot.result.index_hot_star);
            activity.godAdapter.notifyDataSetChanged();
        }
        activity.hotQuestions.addAll(questions);
        // For example, page 2 with 12 questions appends them, shows the toast and disables
        // load-more. Page 1 with 12 only disables load-more.
        if (questions.size() < 20) {
            if (page != 1) {
                ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
            }
            activity.hotList.setPullLoadEnable(false);
        }
        activity.hotAdapter.notifyDataSetChanged();
        // Marks that the hot list has loaded, so a take reply may now hide the network views.
        activity.needReload = true;
        activity.hideNetworkViews();
    }
}
