/*
 * Base for detail pages that share a comment list and a bar of praise, comment, collect, share and
 * report-error actions. initViews lets both view hooks set the layout before it looks up the
 * shared views, and initData calls both data hooks. When the detail arrives, updateShareState
 * fills counts and icons from SharedPreferences, loads five comments and records a view. Praise,
 * collect, comment and share-task requests POST with channel 3 and an md5 xcode. Sharing first
 * shortens the URL; shareUrl then opens a dialog with WeChat, Moments and Weibo buttons.
 */
package com.brivolio.android.quickask.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.comment.CommentAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Comment;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情页的基类:顶、收藏、评论、分享、纠错。
 * 子类在 initQuestionViews/initArticleViews 里 setContentView(布局里 include details_comments 和 details_bar),
 * 在 initQuestionData/initArticleData 里读 intent 并请求详情;详情到了以后填好 qid、rightCount、commentCount 等,发消息 5。
 */
public class DetailsBaseActivity extends BaseActivity implements PlatformActionListener {

	/** 短链接口,回复 {"urls":[{"url_short":..}]} */
	static final String SHORT_URL_API = "http://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long=";

	/**
	 * qid identifies the item in every request. gameId is sent only when collecting, and question
	 * and answerImages feed the share dialog.
	 */
	public String qid, from, answerType, gameId, answerImages, question;
	/**
	 * Only praiseCount starts at "0". rightCount and commentCount stay null until a subclass fills
	 * them, and updateShareState shows 0 for null.
	 */
	public String rightCount, commentCount, praiseCount = "0";
	public String aUserId, answerUserId, userName, answerUserNickname;
	/** detailType: 0 问答, 5 活动 */
	public String detailId, detailType = "0";

	public TextView praiseCountView, commentCountView, addQuestionText;
	public View praiseIcon, collectIcon, backButton, loadMoreView, errorView, loadingView, contentView, contentLayout;
	public ListView listView;
	public ScrollView scrollView;
	public List<Comment> comments = new ArrayList<Comment>();
	public CommentAdapter commentAdapter;
	/**
	 * Receives message 1 when the comment dialog shows, 2 to 4 from share callbacks, and 5 from a
	 * subclass once the detail is filled in.
	 */
	public Handler handler = new DetailsHandler(this);
	public long lastCommentTime;
	/**
	 * isScrollLocked is raised before comments are reloaded after a post. showErrorToast is true
	 * only while the last praise request was right_count.
	 */
	public boolean isScrollLocked, showErrorToast;
	/**
	 * Played on the share button when recordShare gets flag true.
	 */
	public Animation hideAnimation;

	/**
	 * Empty hooks. A subclass overrides the ones it needs, and its view hook must call
	 * setContentView, because initViews looks up the shared views right after.
	 */
	protected void initQuestionViews() {
	}

	protected void initArticleViews() {
	}

	protected void initQuestionData() {
	}

	protected void initArticleData() {
	}

	@Override
	protected void initViews() {
		needNetworkCheck = true;
		// Both view hooks run before any lookup, so the included details_comments and details_bar
		// views exist when they are searched for below.
		initQuestionViews();
		initArticleViews();
		backButton = findViewById(R.id.back_button);
		scrollView = (ScrollView) findViewById(R.id.details_scroll);
		listView = (ListView) findViewById(R.id.details_comment_list);
		loadMoreView = findViewById(R.id.details_more_comments);
		errorView = findViewById(R.id.details_comment_error);
		loadingView = findViewById(R.id.details_comment_loading);
		contentView = findViewById(R.id.details_comments);
		praiseIcon = findViewById(R.id.details_praise_icon);
		praiseCountView = (TextView) findViewById(R.id.details_praise_count);
		commentCountView = (TextView) findViewById(R.id.details_comment_count);
		collectIcon = findViewById(R.id.details_collect_icon);
		// contentLayout is the share button itself; recordShare animates it.
		contentLayout = findViewById(R.id.share_btn);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.voice_btn_push);
		// findViewById returns null for an id the layout lacks, and the setOnClickListener call
		// would then throw, so the layout must contain all seven.
		int[] clickIds = { R.id.details_praise, R.id.details_comment, R.id.details_collect_icon, R.id.share_btn,
				R.id.details_find_error, R.id.details_more_comments, R.id.details_comment_error };
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		initQuestionData();
		initArticleData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.details_praise:
			// right_count is the praise action; updateShareState sends view_count through the same
			// method.
			praise("right_count");
			break;
		case R.id.details_comment:
			showCommentDialog();
			break;
		case R.id.details_collect_icon:
			collect();
			break;
		case R.id.share_btn:
			// data_type follows detailType, unlike the question page, so an activity detail (type
			// 5) shares with data_type=5.
			String longUrl = AppUrls.shareUrl + "qid=" + qid + "&data_type=" + detailType;
			// DetailsShortUrlCallback falls back to longUrl and always ends in shareUrl.
			httpClient.send(HttpMethod.GET, SHORT_URL_API + URLEncoder.encode(longUrl),
					new DetailsShortUrlCallback(this, longUrl));
			break;
		case R.id.details_find_error:
			Intent intent = new Intent(this, FindErrorActivity.class);
			intent.putExtra("qid", qid);
			intent.putExtra("data_type", detailType);
			startActivity(intent);
			break;
		case R.id.details_more_comments:
			// The target is named by a string; it gets the user name and qid as activity_id.
			Intent more = new Intent().setClassName(this, "com.brivolio.android.quickask.activity.find.FindCommentActivity");
			more.putExtra("user", AppPrefs.getString(context, "user", ""));
			more.putExtra("activity_id", qid);
			startActivity(more);
			break;
		case R.id.details_comment_error:
			// The error view retries the comment load.
			loadComments();
			break;
		default:
			break;
		}
	}

	/** 详情到了(消息 5):数目、顶和收藏的状态,再取评论,记一次浏览 */
	public void updateShareState() {
		// Null counts display as 0, and praiseCount keeps the value shown.
		praiseCount = rightCount == null ? "0" : rightCount;
		praiseCountView.setText(praiseCount);
		commentCountView.setText(commentCount == null ? "0" : commentCount);
		// The praise flag key is good:<detailType>:<qid> in the goods file, for example good:0:123
		// for question 123. Only a true flag changes the icon; otherwise the layout's default
		// stays.
		if (getSharedPreferences("goods", Context.MODE_PRIVATE).getBoolean("good:" + detailType + ":" + qid, false)) {
			praiseIcon.setBackgroundResource(R.drawable.comm_good_foucs);
		}
		// The collect key is <detailType>:<qid> in the collection file, for example 5:88, and both
		// icon states are set explicitly.
		collectIcon.setBackgroundResource(getSharedPreferences("collection", Context.MODE_PRIVATE).getBoolean(
				detailType + ":" + qid, false) ? R.drawable.comm_collect_foucs : R.drawable.comm_collect_nomal);
		loadComments();
		// Every call records a view, so calling this twice counts two views.
		praise("view_count");
	}

	/** 发表评论以后重新取评论,不滚回顶部 */
	public void updateCommentState() {
		// The lock is set before loadComments issues the request.
		isScrollLocked = true;
		loadComments();
	}

	/** 评论的类型:问答的 0 记为 12 */
	private String commentType() {
		// For example, detailType 0 gives 12, and 5 stays 5.
		return "0".equals(detailType) ? "12" : detailType;
	}

	void loadComments() {
		// Shows the loading state and hides the error and more-comments views before each request.
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		loadMoreView.setVisibility(View.GONE);
		// Always page 1 with five comments; more are reached through FindCommentActivity.
		httpClient.send(HttpMethod.GET, AppUrls.getCommentUrl + "&page=1&c=" + commentType() + "&num=5&oid=" + qid,
				new CommentsLoadCallback(this));
	}

	@Override
	public void hideNetworkViews() {
		super.hideNetworkViews();
		loadingView.setVisibility(View.GONE);
	}

	public void finishLoading() {
		hideNetworkViews();
	}

	/** type: right_count 顶, view_count 浏览 */
	void praise(String type) {
		// Set per request: true for right_count, false for view_count.
		showErrorToast = "right_count".equals(type);
		String user = AppPrefs.getString(context, "user", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("user", user);
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("type", type);
		params.addBodyParameter("qid", qid);
		params.addBodyParameter("data_type", detailType);
		// xcode is the md5 of the app name, user, type, qid and key concatenated in that order;
		// changing any field or the order changes the hash.
		params.addBodyParameter("xcode", AppUtil.md5(AppUrls.appName + user + type + qid + "YOUR_XCODE_KEY"));
		// PraiseCallback gets the type, so it can tell a praise from a view count.
		httpClient.send(HttpMethod.POST, AppUrls.setAskInfoCountUrl, params, new PraiseCallback(this, type));
	}

	/** 收藏过的取消收藏,没收藏的收藏 */
	void collect() {
		// The local flag picks the request: true cancels and false collects. This method does not
		// change the flag.
		boolean collected = getSharedPreferences("collection", Context.MODE_PRIVATE).getBoolean(detailType + ":" + qid, false);
		String userId = AppPrefs.getString(context, "user_id", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("qid", qid);
		params.addBodyParameter("data_type", detailType);
		params.addBodyParameter("game_id", gameId);
		// xcode is the md5 of user_id, qid and key in that order; both requests send the same
		// params.
		params.addBodyParameter("xcode", AppUtil.md5(userId + qid + "YOUR_XCODE_KEY"));
		if (collected) {
			httpClient.send(HttpMethod.POST, AppUrls.cancelCollectionUrl, params, new UncollectCallback(this));
		} else {
			httpClient.send(HttpMethod.POST, AppUrls.collectUrl, params, new CollectCallback(this));
		}
	}

	void showCommentDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_details_comment);
		EditText edit = (EditText) dialog.findViewById(R.id.comment_edit);
		TextView send = (TextView) dialog.findViewById(R.id.send_comment);
		// The listener gets qid and detailType as they are now, so the comment targets the current
		// item.
		send.setOnClickListener(new CommentSubmitListener(this, edit, send, qid, detailType, dialog, context));
		dialog.findViewById(R.id.cancel_text).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
		// Message 1 is queued after show() and is handled after this click returns.
		handler.sendEmptyMessage(1);
	}

	public void submitComment(String targetId, String targetType, Dialog dialog, EditText edit) {
		showLoading();
		String type = commentType();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", AppPrefs.getString(context, "user_id", ""));
		params.addBodyParameter("channel", "3");
		// xcode is the md5 of the target id, the comment type and the salt; for a question the
		// type part is 12.
		params.addBodyParameter("xcode", AppUtil.md5(targetId + type + "XCODE_SALT_PLACEHOLDER"));
		params.addBodyParameter("c", type);
		// The text is read at submit time; an empty field is sent as an empty string.
		params.addBodyParameter("con", edit.getText().toString());
		params.addBodyParameter("oid", targetId);
		httpClient.send(HttpMethod.POST, AppUrls.setCommentUrl, params, new CommentPostCallback(this, dialog));
	}

	/** 短链到了:弹出分享框 */
	public void shareUrl(String url) {
		Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
		dialog.setContentView(R.layout.dialog_share_main);
		dialog.findViewById(R.id.r_current_friend).setOnClickListener(
				new WechatMomentsShareListener(this, this, true, dialog, question, answerImages, url));
		dialog.findViewById(R.id.r_wechat).setOnClickListener(
				new WechatShareListener(this, this, true, dialog, question, answerImages, url));
		dialog.findViewById(R.id.r_sina_weibo).setOnClickListener(
				new WeiboShareListener(this, this, true, dialog, question, url, answerImages));
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new ShareDialogClickListener(this, dialog, this, true));
		// Cancelling with back or an outside touch goes to DetailsCancelListener.
		dialog.setOnCancelListener(new DetailsCancelListener(this));
		dialog.show();
	}

	/** 分享框关闭:播放分享按钮边上的动画提示 */
	public void recordShare(Context context, boolean flag) {
		// Only flag true plays hideAnimation on the share button.
		if (flag) {
			contentLayout.startAnimation(hideAnimation);
		}
	}

	/** 分享成功:提交分享任务 */
	public void onShareSuccess() {
		String userId = AppPrefs.getString(context, "user_id", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", userId);
		// xcode order is user name, key, user_id.
		params.addBodyParameter("xcode", AppUtil.md5(AppPrefs.getString(context, "user", "") + "YOUR_XCODE_KEY" + userId));
		params.addBodyParameter("channel", "3");
		httpClient.send(HttpMethod.POST, AppUrls.shareExpUrl, params, new DetailsTaskShareCallback(this));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Completion only sends message 2 here; the share-task request is made in onShareSuccess.
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		String name = t.getClass().getSimpleName();
		// Only these two WeChat exception names send message 3; other errors send nothing.
		if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name)) {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(4);
	}
}
