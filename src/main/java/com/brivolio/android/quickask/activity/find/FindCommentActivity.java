/*
 * Paged comment list for an activity. initData sets up the adapter over the comments list, enables
 * pulling in both directions and loads the first page. loadComments posts the current page number
 * along with the user and activity_id extras. CommentListCallback and CommentRefreshListener, both
 * built with this activity, handle the replies and the pull gestures.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.WindowManager;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.comment.CommentAdapter;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;

import java.util.ArrayList;

public class FindCommentActivity extends BaseActivity {


	CommentAdapter commentAdapter;
	PullToRefreshListView listView;

	private int pageSize = 20;
	int page = 1;
	boolean hasMore = true;
	ArrayList<Comment> comments = new ArrayList<Comment>();


	@Override
	protected void initViews() {
		setContentView(R.layout.activity_find_comment);
		drawableButton = true;
		// Keeps the soft keyboard hidden whenever this window gains focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		listView = (PullToRefreshListView) findViewById(R.id.comment_list);
	}

	@Override
	protected void initData() {
		titleText.setText("评论");
		commentAdapter = new CommentAdapter(context, comments);
		listView.setAdapter(commentAdapter);
		// BOTH enables pull-down and pull-up; CommentRefreshListener decides what each gesture
		// does.
		listView.setMode(Mode.BOTH);
		PullToRefreshUtils.init(listView);
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		loadComments();

	}

	public void loadComments() {
		RequestParams params = new RequestParamsBuilder().build();
		// The extras are read on every call, so each page request targets the same user and
		// activity as the launch intent.
		String user = getIntent().getStringExtra("user");
		String activity_id = getIntent().getStringExtra("activity_id");
		params.addBodyParameter("user", user);
		// Sends the current page value as it stands, so any code that changes page before calling
		// decides which page comes back. The page size sent is 10.
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("page_size", 10 + "");
		params.addBodyParameter("activity_id", activity_id);
		params.addBodyParameter("channel", 3 + "");
		httpClient.send(
						HttpMethod.POST, ApiUrls.COMMENT_LIST_URL, params,
						new CommentListCallback(this));
	}

	/** 第一页没取到: 提示网络错误 */
	void showNetworkError() {
		hideNetworkViews();
		showToast("网络不可用,请检查网络设置");
	}

	/** 收起下拉/上拉的加载中 */
	void finishRefresh() {
		listView.onRefreshComplete();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StatService.onPageEnd(this,"评论页列表");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"评论页列表");
	}
}
