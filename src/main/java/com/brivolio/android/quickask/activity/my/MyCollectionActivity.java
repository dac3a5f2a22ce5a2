/*
 * Shows the user's saved items in a pull-to-refresh list that loads further pages when pulled from
 * the end. initListeners requests page 1 and binds a CollectionAdapter over the collections list.
 * Each loadPage call posts one page number and hands the same number to CollectionListCallback.
 * The title bar's right text toggles an edit mode that switches the adapter into or out of delete
 * mode. Touch, refresh and item-click events go to listener objects built with this activity.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.find.CollectionAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
	PullToRefreshListView listView;
	CollectionAdapter collectionAdapter;
	ArrayList<Find> collections = new ArrayList<Find>();

	private Context context5;
	private TextView emptyText;
	private AlphaAnimation fadeAnimation;// 淡化动画

	/**
	 * Starts at 1, the same page initListeners first requests.
	 */
	int pageIndex = 1;
	int totalCount = 0;
	int currentCount = 0;

	private Handler uiHandler = new CollectionHandler(MyCollectionActivity.this);
	
	/**
	 * Each page request carries the MD5 xcode of the stored "user", a constant suffix and
	 * "user_id", fixed "-1" values for data_type and game_id, and the page as a string, so page 3
	 * is sent as "3"; the page number also goes to the callback.
	 */
	final void loadPage(final int page) {
		String userId = AppPrefs.getString(getApplicationContext(), "user", "");
		String xcode = AppUtil.md5(userId + "XCODE_SALT_PLACEHOLDER"
				+ AppPrefs.getString(getApplicationContext(), "user_id", ""));

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("xcode", xcode);

		params.addBodyParameter("user_id", AppPrefs.getString(mContext, "user_id", ""));
		params.addBodyParameter("data_type", "-1");
		params.addBodyParameter("game_id", "-1");
		params.addBodyParameter("page", page + "");

		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				AppUrls.myCollectionsListUrl, params, new CollectionListCallback(MyCollectionActivity.this,
						page));
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_find_collection);
		this.showBack = true;
		context5 = this;
		listView = (PullToRefreshListView) findViewById(R.id.listView1);
		this.emptyText = ((TextView) findViewById(R.id.listView1Empty));
		// Only pulling from the end is enabled, so a pull loads more items rather than refreshing
		// from the top.
		listView.setMode(Mode.PULL_FROM_END);
		setupRefreshLabels();
		listView.setOnTouchListener(new CollectionTouchListener(this));

		listView.setOnRefreshListener(new CollectionRefreshListener(this));

		listView.setOnItemClickListener(new CollectionItemClickListener(this));

		// 淡化动画
		this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
		// fillAfter keeps the final alpha of 0 after the 500 ms run, so the view stays invisible
		// instead of snapping back.
		this.fadeAnimation.setFillAfter(true);
		this.fadeAnimation.setDuration(500L);
	}

	@Override
	protected void initListeners() {
		titleText.setText("我的收藏夹");
		rightText.setText("编辑");

		rightText.setOnClickListener(this);

		// 加载网络数据
		loadPage(1);

		// 新建适配器
		collectionAdapter = new CollectionAdapter(context5, collections);
		listView.setAdapter(collectionAdapter);

	}

	/**
	 * The start proxy (true, false) labels the top header and the end proxy (false, true) the
	 * bottom footer; while the mode is PULL_FROM_END, only the end labels appear.
	 */
	public void setupRefreshLabels() {
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多");
		endLabels.setRefreshingLabel("正在载入中...");
		endLabels.setReleaseLabel("放开加载...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mygbabutton:
			finish();
			break;
		case R.id.textView1:
			// Edit mode off shows "编辑" and on shows "取消"; the adapter's delete mode follows the
			// flag, and notifyDataSetChanged redraws the rows so the change shows at once.
			if(editMode) {
				rightText.setText("编辑");
				editMode = false;
				collectionAdapter.setDeleteMode(false);
				collectionAdapter.notifyDataSetChanged();
			}
			else {
				rightText.setText("取消");
				editMode = true;
				collectionAdapter.setDeleteMode(true);
				collectionAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-收藏");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume here only reports the page view and does not call initListeners.
		StatService.onPageStart(this, "我的-收藏");
	}

	/**
	 * A boxed flag that only onClick reads and flips; it starts false to match the "编辑" label set
	 * in initListeners.
	 */
	private Boolean editMode = false;

}
