/*
 * Base for the app's fragments: onCreateView wraps the page returned by initView in a FrameLayout
 * and lays a centred column over it, holding a hidden progress bar, the empty picture and the
 * no-network text. isNeedNet is read once in onCreateView, so a subclass must set it before that
 * method runs. initData runs after the overlay exists, so it can call loadingNet or endNet.
 * Subclasses get click handling through the empty onClick, which they can override.
 */
package com.brivolio.android.quickask.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.AppUtil;
import com.lidroid.xutils.HttpUtils;

/**
 * Fragment 的基类:onCreateView 先调 initView 取得页面,再调 initData;
 * 页面外面包一层,放加载中的进度条和无数据(无网络)的图文提示。
 */
public abstract class BaseFragment extends Fragment implements OnClickListener {

	/**
	 * Set to the host activity at the start of onCreateView and null before that.
	 */
	public Context context;
	/**
	 * Each fragment instance creates its own HttpUtils.
	 */
	public HttpUtils http = new HttpUtils();
	/** 页面依赖网络:initView 之后先显示加载中,无网络时显示提示 */
	protected boolean isNeedNet;
	protected ImageView no_data_img;
	protected TextView no_data_text;
	private ProgressBar loadingBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		FrameLayout root = new FrameLayout(context);
		// initView is called before the overlay is built, so loadingBar and the hint views are
		// still null while it runs. It must not call loadingNet or endNet.
		root.addView(initView(inflater, container));
		LinearLayout tip = new LinearLayout(context);
		tip.setOrientation(LinearLayout.VERTICAL);
		tip.setGravity(Gravity.CENTER_HORIZONTAL);
		loadingBar = new ProgressBar(context);
		loadingBar.setVisibility(View.GONE);
		tip.addView(loadingBar);
		no_data_img = new ImageView(context);
		no_data_img.setImageResource(R.drawable.pic_empty);
		no_data_img.setVisibility(View.GONE);
		tip.addView(no_data_img);
		no_data_text = new TextView(context);
		no_data_text.setText("网络不可用,请检查网络设置");
		no_data_text.setVisibility(View.GONE);
		tip.addView(no_data_text);
		// The column is added after the page, so it draws on top of it, centred in the frame.
		root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		if (isNeedNet) {
			loadingNet();
		}
		initData();
		return root;
	}

	protected abstract View initView(LayoutInflater inflater, ViewGroup container);

	protected abstract void initData();

	@Override
	public void onClick(View v) {
	}

	/** 有网络时显示加载中,没有时显示无网络的提示 */
	public void loadingNet() {
		// A network type of 0 counts as offline. Any other value shows the loading bar and hides
		// the hint, and offline does the reverse.
		boolean online = AppUtil.getActiveNetworkType(context) != 0;
		loadingBar.setVisibility(online ? View.VISIBLE : View.GONE);
		no_data_img.setVisibility(online ? View.GONE : View.VISIBLE);
		no_data_text.setVisibility(online ? View.GONE : View.VISIBLE);
	}

	/** 请求已回来:收起加载中 */
	public void endNet() {
		// Only the bar is hidden here. The empty picture and text keep whatever state loadingNet
		// gave them.
		loadingBar.setVisibility(View.GONE);
	}
}
