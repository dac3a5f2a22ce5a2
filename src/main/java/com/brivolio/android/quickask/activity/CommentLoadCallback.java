/*
 * Handles the response for one page of comments requested by loadComments. It merges the result
 * into activity.comments and ends the pull-to-refresh animation in every outcome.
 */
package com.brivolio.android.quickask.activity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.brivolio.android.quickask.bean.find.CommentInfo;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class CommentLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final VideoViewPlayingActivity activity;

	CommentLoadCallback(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// A failed later page undoes the increment made by PageRefreshListener. For example, if
		// page 3 fails, pageNumber goes back to 2, so the next pull-up asks for 3 again. A failed
		// first page shows no message.
		if (activity.pageNumber != 1) {
			ToastUtil.show(activity.context, "网络连接失败,请重新请求", Toast.LENGTH_SHORT);
			activity.pageNumber--;
		}
		activity.commentList.onRefreshComplete();
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		CommentInfo commentInfo = JsonUtils.fromJson(response.result,
				CommentInfo.class);
		if ("0".equals(commentInfo.error_code)) {

			// Page 1 replaces the whole list; later pages are appended.
			if (activity.pageNumber == 1) {

				activity.comments.clear();
			}
			activity.comments.addAll(commentInfo.result);
			// A later page with fewer than 10 items, such as 7 on page 2, is treated as the end,
			// and pull-up loading is turned off. A short first page leaves the mode unchanged.
			if (commentInfo.result.size() < 10 && activity.pageNumber != 1) {
				
				activity.commentList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				ToastUtil.show(activity.context, "没有更多数据", Toast.LENGTH_SHORT);
			}

		}
		// These two calls also run when error_code is not 0, so the spinner always stops.
		activity.commentAdapter.notifyDataSetChanged();
		activity.commentList.onRefreshComplete();
	}
}
