/*
 * Provides a compound view that inflates find_item into itself and exposes setters for its icon
 * and title. The two-argument constructor, which inflation from XML uses, also reads a custom
 * title attribute from the app namespace and applies it; the other constructors leave the title
 * unset.
 */
package com.brivolio.android.quickask.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

public class FindItemView extends LinearLayout{

	private ImageView iconView;
	private TextView titleView;
	
	public FindItemView(Context context) {
		super(context);
		initView(context);
	}
	
	public FindItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
		//获取布局文件的自定义属性
		String titleString=attrs.getAttributeValue("http://schemas.android.com/apk/com.brivolio.android.quickask", "title");
		
		setTitle(titleString);
	}
	
	@SuppressLint("NewApi")
	public FindItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	
	/**
	 * 初始化方法
	 * @param context
	 */
	public View initView(Context context)
	{
		//加载布局
		View view = View.inflate(context, R.layout.find_item, this);
		
		//初始化控件
		titleView = (TextView) view.findViewById(R.id.title);
	    iconView = (ImageView) view.findViewById(R.id.icon);
	    return view;
	}

	/**
	 * 设置图标
	 * @param resId
	 */
	public void setIcon(int resId)
	{
		// The icon is set as the background, so it is stretched to the view's bounds instead of
		// being scaled as image content.
		iconView.setBackgroundResource(resId);
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title)
	{
		titleView.setText(title);
	}
}
