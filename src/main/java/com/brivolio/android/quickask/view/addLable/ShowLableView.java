/*
 * A LinearLayout that, on construction, reads the screen width from its Activity and adds a
 * PredicateLayout container. Labels placed in that container flow into wrapping rows with fixed
 * spacing.
 */
package com.brivolio.android.quickask.view.addLable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * 已选标签flowView
 *
 */
public class ShowLableView extends LinearLayout {

	/** 添加时，标签的ID */
    private int nextId = 0;

    /** 标签容器 */
    private LinearLayout container;
    
    /** 空格 */
    private int spacing = 1;

    /** 屏幕宽度 */
    private int screenWidth;

    /** 存放子视图 */
    private HashMap<Integer, View> viewsById = new HashMap<Integer, View>();

    /** 存放标签文字 */
    private HashMap<Integer, String> textsById = new HashMap<Integer, String>();

    /** 上下文对象 */
    private Context context;

    /**
     * 构造方法
     */
    public ShowLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this. context = context;
        initView();
    }

    /**
     * 构造方法
     */
    @SuppressLint("NewApi")
	public ShowLableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this. context = context;
        initView();
    }

    /**
     * 获取屏幕宽度
     */
    private void getWindowWH() {
        // The context is cast to Activity, so construction throws with any other context type.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
    }
    
    /**
     * 初始化当前displayView
     */
    public void initView() {
        // Each call adds another PredicateLayout and points container at the newest one.
        getWindowWH();
        container = new PredicateLayout(context);
        container.setOrientation(PredicateLayout.HORIZONTAL);
        addView(container);
    }
}
