/*
 * Handles the all-tags question response for a HeadGameFragment by writing straight into the
 * fragment's page counter, answers list and adapter. The fragment raises page before it sends the
 * request. A failure rolls that counter back. A success uses the same page value to choose between
 * replacing the list and appending to it. The refresh flag is only passed on to onQuestionsLoaded,
 * together with the parsed list and the raw body.
 */
package com.brivolio.android.quickask.activity.head;

import android.widget.Toast;

import com.brivolio.android.quickask.bean.head2.QuestionListDetail;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//全部标签的问题: 第1页替换, 之后追加
class AllQuestionsCallback extends RequestCallBack<String> {
    private final HeadGameFragment fragment;
    private final Boolean refresh;

    AllQuestionsCallback(HeadGameFragment fragment, Boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.markLoaded();
        // Page 1 is never decremented, so a failed first load retries page 1 rather than page 0.
        if (fragment.page > 1) {
            fragment.page--;
        }
        ToastUtil.show(fragment.context, "网络不好,请重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        QuestionListDetail list = JsonUtils.fromJson(responseInfo.result, QuestionListDetail.class);
        if (fragment.page == 1) {
            fragment.answers.clear();
        }
        fragment.answers.addAll(list.result);
        fragment.adapter.notifyDataSetChanged();
        fragment.markLoaded();
        fragment.onQuestionsLoaded(refresh, list, responseInfo.result);
    }
}
