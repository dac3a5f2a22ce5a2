/*
 * Shows the comments on one answer as a paged, pull-to-refresh list, and lets a logged-in user
 * post a new comment through an input dialog. initView wires the list and the comment bar, and
 * initData reads the answer id and comment count from the intent before starting the first load.
 * loadComments and its callback share page and comments: a page-1 result replaces the list, a
 * later page is appended, and page advances after each successful load. A posted comment comes
 * back from the server and is put at the top of the same list. The dismiss listener saves the
 * dialog text in commentText between openings and shows it as the bar's hint.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.brivolio.android.quickask.ApiUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.LoginActivity;
import com.brivolio.android.quickask.adatper.comment.CommentAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.api.RequestParamsBuilder;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.PullToRefreshUtils;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.InputDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {
	PullToRefreshListView listView;
	private LinearLayout commentBar;
	EditText commentInput;
	private String answerId;
	/**
	 * Parsed from the "comment_num" extra, or left at 0 when that extra is null or empty;
	 * incremented after each successful post.
	 */
	private int commentNum;
	/**
	 * Next page to request: reset to 1 by a pull-down and incremented only after a successful
	 * load.
	 */
	int page = 1;
	/**
	 * Backs the adapter; each change to it is followed by notifyDataSetChanged.
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	CommentAdapter adapter;
	
	/**
	 * Draft text kept between dialog openings; it is cleared after a successful post.
	 */
	String commentText = "";

	@Override
	protected void initView() {
		setContentView(R.layout.head_comment_activity);
		emptyViewEnabled = true;
		listView = (PullToRefreshListView) findViewById(R.id.lv_comment_list);
		// BOTH turns on pull-down and pull-up, and both go to the single listener below, which
		// tells them apart by the current mode.
		listView.setMode(Mode.BOTH);
		PullToRefreshUtils.init(listView);
		commentBar = (LinearLayout)findViewById(R.id.ll_comment_bar);
		commentBar.setOnClickListener(this);
	    commentInput = (EditText)findViewById(R.id.et_comment_input);
	    commentInput.setOnClickListener(this);
	    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String text = DateUtils.formatDateTime(CommentListActivity.this, System.currentTimeMillis(),
	                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
	                    | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(text);
				// A pull-down restarts from page 1 so the success handler clears the old list
				// instead of appending to it; a pull-up keeps the next page.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
					page = 1;
				}
				loadComments();
		    }
	    });
	}

	@Override
	protected void initData() {
		titleText.setText("评论");
		answerId = getIntent().getStringExtra("answer_id");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("comment_num"))) {
			commentNum = Integer.parseInt(getIntent().getStringExtra("comment_num"));
		}
		adapter = new CommentAdapter(this, comments);
		listView.setAdapter(adapter);
	    emptyImage.setBackgroundResource(R.drawable.pic_empty);
	    emptyText.setText("还没有任何评论");
	    // The loading view stays until a response arrives; on failure its text changes to the
	    // network-error message.
	    showLoadingView();
		loadComments();
	}
	
	/**
	 * Posts answer_id and the current page; the result is merged into comments according to page.
	 */
	final void loadComments() {
		RequestParams requestParams = new RequestParamsBuilder().build();
		requestParams.addBodyParameter("answer_id", answerId);
		requestParams.addBodyParameter("page", ""+page);
		httpUtils.send(HttpMethod.POST, ApiUrls.COMMENT_LIST, requestParams, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					// Called on both paths so the pull indicator stops whether or not the request
					// succeeds.
					listView.onRefreshComplete();
					loadingText.setText("啊哦,网络连接失败");
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					listView.onRefreshComplete();
					try {
						JSONObject result  = new JSONObject(responseInfo.result);
						// Any state other than "success" leaves both the list and page unchanged.
						if(result.optString("state").equals("success")){
						List<Comment> newComments = JSON.parseArray(result.getString("result"),Comment.class);
						// For example, after a pull-down page is 1, so the old list is cleared; a
						// pull-up with page 3 appends the third page below what is shown.
						if (page == 1) { 
							comments.clear();
						}
						comments.addAll(newComments);
						adapter.notifyDataSetChanged();
						// The empty view appears only when the merged list has no entries, not
						// merely when a later page comes back empty.
						if (comments.size() == 0) {
							showEmptyView();
						}
						// This runs even when newComments is empty, so an empty page 2 still moves
						// page to 3.
						page++;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
		});
	}
	
	private void submitComment(final InputDialog dialog,EditText input) {
		// Over 500 characters, only a toast is shown: nothing is sent and the dialog stays open
		// with its text.
		if (input.getText().length() > 500) {
			showToast("字数超过限制");
		}
		else {
		RequestParams requestParams = new RequestParamsBuilder().build();
		// The login check in onClick has already passed, so user_id is normally present here; ""
		// is only the lookup default.
		requestParams.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		requestParams.addBodyParameter("answer_id", answerId);
		requestParams.addBodyParameter("comment", input.getText().toString());
		httpUtils.send(HttpMethod.POST, ApiUrls.ADD_COMMENT, requestParams, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.show(context, "网络不好,请重试", Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject result  = new JSONObject(responseInfo.result);
						ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
						if(result.optString("state").equals("success")){
							JSONObject d=result.optJSONObject("result");
							Comment c = JSON.parseObject(d.toString(), Comment.class);
							// Inserting at index 0 puts the new comment at the top right away,
							// with no reload.
							comments.add(0, c);
							adapter.notifyDataSetChanged();
							commentInput.setHint("评论");
							// The draft is dropped and the field cleared before dismiss; the
							// dismiss listener then reloads commentText from the dialog's field
							// and resets the bar hint to match.
							commentText = null;
							input.setText("");
							dialog.dismiss();
							commentNum++;

						} else {
							ToastUtil.show(context, result.optString("msg"), Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
					}
				}
		});
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.ll_comment_bar:
			case R.id.et_comment_input:
				// "-2" is the default that marks a missing user_id, meaning not logged in; the
				// login screen opens instead of the dialog.
				if(TextUtils.equals(AppPrefs.getString(context, "user_id", "-2"), "-2")) {
	    			startActivity(new Intent(context, LoginActivity.class));
	    			return;
				}
				// The dialog starts with the saved draft, so text typed before a cancel comes back
				// on the next opening.
				final InputDialog inputDialog = new InputDialog(context, R.style.input_dialog,commentText);
				inputDialog.show();
				// Runs on every dismissal, whether sent or cancelled: the hint shows the draft if
				// there is one, or "评论" when it is empty.
				inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {  
		            public void onDismiss(DialogInterface dialog) {
		            	commentText = inputDialog.inputEditText.getText().toString();
		            	if(TextUtils.isEmpty(commentText)){
		    				commentInput.setHint("评论");
		    			}else{
		    				commentInput.setHint(commentText);
		    			}
		            	
		            }  
		        });  
				final EditText input = (EditText) inputDialog.findViewById(R.id.inputEditText);
				inputDialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {	
	    			@Override
	    			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
	    				// Only the IME send action submits; returning true consumes it, and other
	    				// actions fall through to default handling.
	    				if (actionId == EditorInfo.IME_ACTION_SEND) {
	    					submitComment(inputDialog,input);
	    					return true;
	    				}
	    				return false;
	    			}
	    		});
				break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so the analytics page time covers only the span
		// while the screen is in the foreground.
		StatService.onPageEnd(this, "评论答案");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "评论答案");
	}
}
