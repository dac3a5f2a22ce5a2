/*
 * Base for the app's screens. onCreate runs the subclass hooks in the order initViews, initView,
 * setupContentView, initData; it then shows back buttons and the title bar if flagged, starts the
 * network tip when needNetworkCheck is set, and ends with initListeners and bindData. The
 * setContentView override binds the title-bar fields, wires every known back id to finish, and
 * lays a hidden full-screen tip layer over the content. A subclass must therefore call
 * setContentView in one of the first three hooks before any tip method or title field is used.
 * Fields with two names refer to the same object.
 */
package com.brivolio.android.quickask.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AnimUtils;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;

/**
 * 所有页面的基类。
 * onCreate 依次调用子类覆盖的钩子:initViews/initView 再 initData,initData 再 initListeners,
 * setupContentView 再 bindData。子类在第一个钩子里 setContentView,标题栏的控件那时绑定,
 * 页面上同时盖一层(透明的)加载中、无网络、无数据的提示。
 */
public class BaseActivity extends FragmentActivity implements OnClickListener {

	/** 各代标题栏的返回键,点击关闭页面 */
	private static final int[] BACK_IDS = { R.id.back, R.id.back_button, R.id.title_back,
			R.id.title_back_button, R.id.title_img, R.id.btnTitleLeft, R.id.ui_title_return,
			R.id.mygbabutton };

	public Context context;
	public Context mContext;
	/** 页面共用的一个 HttpUtils,各代代码叫它不同的名字 */
	public HttpUtils httpClient = new HttpUtils();
	/**
	 * Assigned from httpClient when the fields are initialised, so both names refer to one object;
	 * reassigning one later does not change the other.
	 */
	public HttpUtils httpUtils = httpClient;
	/** 作为主界面的标签页打开时,主界面和它的底部标签栏 */
	public MainActivity app;
	public ViewGroup bottomBar;

	public TextView titleText;
	public TextView titleView;
	public View titleBack;
	public View backView;
	public TextView leftView;
	public TextView leftButton;
	public View rightView;
	/** 标题栏右边的文字按钮 */
	public TextView titleRightText;
	public TextView retryText;
	public TextView rightText;
	/** 标题栏右边的图片按钮 */
	public View titleRightButton;
	public View rightImage;
	public View searchImage;
	public ImageView closeImage;
	public View loadErrorLayout;
	public View reloadButton;

	public TextView loadingText;
	public ImageView emptyImage;
	public TextView emptyText;

	/** 页面依赖网络:先显示加载中,无网络时显示提示 */
	protected boolean needNetworkCheck;
	/** 显示标题栏的返回键 */
	protected boolean drawableButton;
	protected boolean showBack;
	protected boolean showTitleBar;
	/** 新开的页面,按返回键时用滑出动画 */
	protected boolean new_activity;
	protected boolean emptyViewEnabled;

	private ProgressDialog loadingDialog;
	private FrameLayout tipLayout;
	private ProgressBar loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mContext = this;
		// 打开本页的地方用 AnimUtils 留下的进出动画
		if (AnimUtils.enterAnim != 0) {
			overridePendingTransition(AnimUtils.enterAnim, AnimUtils.exitAnim);
			AnimUtils.setActivityAnim(0, 0);
		}
		// app and bottomBar are set only when the page is hosted as a tab inside MainActivity;
		// otherwise both stay null.
		if (getParent() instanceof MainActivity) {
			app = (MainActivity) getParent();
			bottomBar = app.tabHost.getTabWidget();
		}
		initViews();
		initView();
		setupContentView();
		initData();
		// Runs after the content hooks so the back views exist; ids missing from the layout are
		// skipped.
		if (drawableButton || showBack) {
			for (int id : BACK_IDS) {
				if (findViewById(id) != null) {
					findViewById(id).setVisibility(View.VISIBLE);
				}
			}
		}
		if (showTitleBar && findViewById(R.id.titleBar) != null) {
			findViewById(R.id.titleBar).setVisibility(View.VISIBLE);
		}
		// Must come after setContentView, because refreshNetworkState uses the tip views created
		// there.
		if (needNetworkCheck) {
			refreshNetworkState();
		}
		initListeners();
		bindData();
	}

	protected void initViews() {
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListeners() {
	}

	protected void setupContentView() {
	}

	protected void bindData() {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleText = (TextView) findViewById(R.id.title_text);
		titleView = titleText;
		titleBack = findViewById(R.id.title_back);
		backView = findViewById(R.id.back);
		leftView = (TextView) findViewById(R.id.left_view);
		leftButton = leftView;
		rightView = findViewById(R.id.head_ask_publish);
		titleRightText = (TextView) findViewById(R.id.btnTitleRight);
		// Falls back to textView1 for layouts without btnTitleRight; the field can still end up
		// null.
		if (titleRightText == null) {
			titleRightText = (TextView) findViewById(R.id.textView1);
		}
		retryText = titleRightText;
		rightText = titleRightText;
		rightImage = findViewById(R.id.iv_titlebar_right);
		titleRightButton = rightImage;
		searchImage = findViewById(R.id.titlebar_right_search);
		closeImage = (ImageView) findViewById(R.id.close);
		loadErrorLayout = findViewById(R.id.layout_load_error);
		reloadButton = findViewById(R.id.btn_refresh);
		// Any of these ids found in the layout closes the page through onClick.
		for (int id : BACK_IDS) {
			if (findViewById(id) != null) {
				findViewById(id).setOnClickListener(this);
			}
		}

		tipLayout = new FrameLayout(this);
		LinearLayout tips = new LinearLayout(this);
		tips.setOrientation(LinearLayout.VERTICAL);
		tips.setGravity(Gravity.CENTER_HORIZONTAL);
		loadingBar = new ProgressBar(this);
		tips.addView(loadingBar);
		emptyImage = new ImageView(this);
		tips.addView(emptyImage);
		loadingText = new TextView(this);
		tips.addView(loadingText);
		emptyText = new TextView(this);
		tips.addView(emptyText);
		tipLayout.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		tipLayout.setVisibility(View.GONE);
		// addContentView places the tip layer on top of the layout, filling it; it stays GONE
		// until a tip method shows it.
		addContentView(tipLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		for (int id : BACK_IDS) {
			if (v.getId() == id) {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// overridePendingTransition applies to the transition just started by super.onBackPressed,
		// so it must come after that call.
		if (new_activity) {
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
		}
	}

	public void showToast(String text) {
		ToastUtil.show(this, text, Toast.LENGTH_SHORT);
	}

	/** 加载框 */
	public void showLoading() {
		// One dialog is created on first use and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("加载中...");
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/** 页面上的提示层:加载中、无网络、无数据 */
	private void showTip(boolean loading, String text, boolean empty) {
		tipLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		// In empty mode the loading text is hidden and the empty image and text are shown; a null
		// text keeps whatever text was set before.
		loadingText.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (text != null) {
			loadingText.setText(text);
		}
		emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
		emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	public void initLoadingView() {
		loadingText.setText("正在加载...");
	}

	public void showLoadingView() {
		showTip(true, null, false);
	}

	public void showProgress() {
		showTip(true, "正在提交...", false);
	}

	public void hideProgress() {
		tipLayout.setVisibility(View.GONE);
	}

	/** 有网络时显示加载中,没有时显示无网络的提示 */
	public void refreshNetworkState() {
		// A network type of 0 shows the no-network message without a spinner; any other value
		// shows the loading spinner.
		if (AppUtil.getActiveNetworkType(this) != 0) {
			showTip(true, "正在加载...", false);
		} else {
			showTip(false, "网络不可用,请检查网络设置", false);
		}
	}

	/** 请求成功:收起加载中和无网络的提示 */
	public void hideNetworkViews() {
		tipLayout.setVisibility(View.GONE);
	}

	/** 请求失败:收起提示,露出页面内容 */
	public void showContentView() {
		// Like hideNetworkViews, this only hides the tip layer; the page content underneath is
		// never hidden by this class.
		tipLayout.setVisibility(View.GONE);
	}

	public void showEmptyView() {
		// Does nothing unless a subclass has set emptyViewEnabled.
		if (emptyViewEnabled) {
			showTip(false, null, true);
		}
	}
}
