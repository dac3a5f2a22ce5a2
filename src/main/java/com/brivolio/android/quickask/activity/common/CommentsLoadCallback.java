/*
 * Loads the first batch of comments into a DetailsBaseActivity. On failure it shows a toast and
 * shows errorView in place of the loading and content views. On "0" it replaces the activity's
 * comments list and adapter, binds the adapter to listView, fills it, may reveal loadMoreView and
 * sends message 6 to the activity's handler. "200" only calls finishLoading, and any other code
 * shows the error view and then calls finishLoading.
 */
package com.brivolio.android.quickask.activity.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.adatper.comment.CommentAdapter;
import com.brivolio.android.quickask.bean.find.CommentInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class CommentsLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
  final DetailsBaseActivity activity;

  @SuppressLint("ShowToast")
  @Override
  public void onFailure(final com.lidroid.xutils.exception.HttpException status, final String html) {
    final DetailsBaseActivity currentActivity = activity;
    ToastUtil.show(currentActivity.context, "网络连接失败,请重新请求",
      Toast.LENGTH_SHORT);
    
    currentActivity.errorView.setVisibility(View.VISIBLE);
    currentActivity.loadingView.setVisibility(View.GONE);
    currentActivity.contentView.setVisibility(View.GONE);

  }

  @Override
  public void onSuccess(
      final com.lidroid.xutils.http.ResponseInfo<String> response) {
    final DetailsBaseActivity currentActivity = activity;
    final CommentInfo commentInfo = JsonUtils.fromJson(response.result, CommentInfo.class);

    if ("0".equals(commentInfo.error_code)) {
      // A new list and adapter are built on each "0" reply, so earlier items are dropped, not
      // appended to. The adapter holds this same list instance, which is why addAll followed by
      // notifyDataSetChanged shows the data.
      currentActivity.comments = new ArrayList<>();
      currentActivity.commentAdapter = new CommentAdapter(currentActivity.context,
          currentActivity.comments);
      currentActivity.listView.setAdapter(currentActivity.commentAdapter);
      currentActivity.comments.addAll(commentInfo.result);
      currentActivity.commentAdapter.notifyDataSetChanged();
      
      // loadMoreView is made visible only when exactly 5 comments arrived. With 3 or 6 it keeps
      // whatever visibility it had before.
      final int val = 5;
      if (currentActivity.comments.size() == val) {
        currentActivity.loadMoreView.setVisibility(View.VISIBLE);
      }
      
      // Unlike the other two branches, this path does not call finishLoading here.
      currentActivity.handler.sendEmptyMessage(6);
    } else if ("200".equals(commentInfo.error_code)) {

        currentActivity.finishLoading();
    } else {
        currentActivity.errorView.setVisibility(View.VISIBLE);
        currentActivity.loadingView.setVisibility(View.GONE);
        currentActivity.contentView.setVisibility(View.GONE);

        currentActivity.finishLoading();
    }
  }

  CommentsLoadCallback(final DetailsBaseActivity activity) {
    this.activity = activity;
  }
}
