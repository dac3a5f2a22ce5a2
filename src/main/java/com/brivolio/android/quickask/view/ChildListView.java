/*
 * A ListView that measures itself to the full height of all its rows instead of the height its
 * parent offers.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ChildListView extends ListView {

	public ChildListView(Context context) {
		super(context);
	}
	
	public ChildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ChildListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 让列表按全部内容的高度展开
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
		// can hold.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
