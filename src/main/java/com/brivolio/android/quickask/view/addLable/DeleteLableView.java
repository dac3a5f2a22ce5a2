/*
 * A view holding removable labels, flowed into rows by a PredicateLayout child. addLabel inflates
 * an item, tags its text view with a sequential integer id and records the item and its text under
 * that id. removeLabel(id) removes the item and passes its text to the LabelDeleteListener. Each
 * text view's click listener is built with this view, and the tag matches the key removeLabel
 * looks up.
 */
package com.brivolio.android.quickask.view.addLable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

import java.util.HashMap;

public class DeleteLableView extends LinearLayout {

    /**
     * Next id to hand out; it starts at 0 and only increases, so ids are not reused.
     */
    private int nextId = 0;

    private LinearLayout container;

    private Context context;

    private int step = 1;

    private int screenWidth;

    private HashMap<Integer, View> viewsById = new HashMap<Integer, View>();

    private HashMap<Integer, String> textsById = new HashMap<Integer, String>();

    private LabelDeleteListener listener;

    private View lastView;

    private String selectedText;

    public void setLabelDeleteListener(LabelDeleteListener listener) {
        this.listener = listener;
    }

    public DeleteLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this. context = context;
        initView();
    }

    @SuppressLint("NewApi")
	public DeleteLableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this. context = context;
        initView();
    }

    public DeleteLableView(Context context) {
        super(context);
        this. context = context;
        initView();
    }

    /**
     * @Title: initView
     * @Description: 初始化
     * @return void
     */
    private void initView() {
        getWindowWH();
        // Labels go into this PredicateLayout, which wraps them into rows; this LinearLayout
        // itself holds only the container.
        container = new PredicateLayout(context);
        container.setOrientation(PredicateLayout.HORIZONTAL);
        addView(container);
    }

    /**
     * @Title: getWindowWH
     * @Description: 得到屏幕宽度
     * @return void
     */
    private void getWindowWH() {
        // The context is cast to Activity, so this view must be built with an Activity context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        screenWidth = dm.widthPixels;
    }

    /**
     * 清除所有的Label
     */
    public void clearLabels() {
        // Only the container's children are removed; viewsById, textsById and nextId keep their
        // values, so later ids continue from where they were.
        container.removeAllViews();
    }

    /**
     * @Title: removeLabel
     * @Description: 删除一个标签
     * @param id
     * @return void
     */
    public void removeLabel(int id) {
        // While no listener is set, the call does nothing, including leaving the view in place.
        if (listener != null) {

            selectedText = textsById.get(id);
            container.removeView(viewsById.get(id));
            listener.onDelete(selectedText);
        }
    }

    /**
     * @Title: addLabel
     * @Description: 添加一个标签
     * @param label
     *            void
     */

    public void addLabel(String label) {
        // Inflating with a null root leaves the item without layout params, so on addView the
        // container supplies them through generateDefaultLayoutParams.
        lastView = LayoutInflater.from(getContext()).inflate(
                R.layout.delete_lable, null);
        TextView lb_tv = (TextView) lastView.findViewById(R.id.tv_delete_answer);
        lb_tv.setText(label);
        lb_tv.setOnClickListener(new LabelClickListener(this));
        // The tag is the id under which the view and text are stored just below.
        lb_tv.setTag(nextId);
        viewsById.put(nextId, lastView);
        textsById.put(nextId, label);
        container.addView(lastView);
        nextId += 1;
    }

}
