/*
 * A flow layout. onMeasure sizes each child to its content and places children left to right, 8
 * pixels apart. It starts a new row when a child would reach the available width and saves each
 * child's rectangle in childBounds. onLayout only applies those stored rectangles, so it depends
 * on a prior measure pass. Rows are separated by 5 pixels, and the first row starts 5 pixels from
 * the top.
 */
package com.brivolio.android.quickask.view.addLable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class PredicateLayout extends LinearLayout {
     final private int verticalSpacing = 5;

     final private int horizontalSpacing = 8;

    public PredicateLayout(Context context) {
        super(context);
    }

    public PredicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives a child's left edge from its position in the current row. The left of the k-th child
     * is the left of the (k-1)-th, plus that child's width, plus 8, down to padding-left at k = 0.
     * With no padding, widths 100 and 60 give lefts 0, 108 and 176. Arguments are evaluated first,
     * so getChildAt reads the already-decremented index, which is the previous child.
     */
    public int getChildLeft(int childIndex, int myChildIndex) {
        if (childIndex>0){
            return horizontalSpacing + 
                    getChildLeft(--childIndex, --myChildIndex) + 
                    getChildAt(myChildIndex).getMeasuredWidth();
        }
        
        return getPaddingLeft();
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get 1x1 params; that size has no effect because onMeasure
        // measures every child unconstrained.
        return new LinearLayout.LayoutParams(1, 1);
    }

    /**
     * Holds one rectangle per child from the last onMeasure; onLayout skips any child with no
     * entry.
     */
    Hashtable<View, ChildBounds> childBounds = new Hashtable<View, ChildBounds>();

    int lineX = 0;

    int lineRight = 0;

    int lineTop = 0;

    int lineBottom = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);

            ChildBounds bounds = childBounds.get(child);
            if (bounds != null) {
                child.layout(bounds.left, bounds.top, bounds.right,
                        bounds.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        
        lineX = 0;
        lineRight = 0;
        lineTop = verticalSpacing;
        lineBottom = 0;
        
        // Index of the first child in the current row; getChildLeft counts back only to it.
        int myChildIndex = 0;

        for (int i = 0; i < childCount; ++i) {
            //initialization of measuring child
            View child = getChildAt(i);
            // 手动去测量孩子。
            child.measure(0, 0);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            lineRight+=childW;
            
            ChildBounds bounds = new ChildBounds();
            
            lineX = getChildLeft(i - myChildIndex, i);
            lineRight = lineX + child.getMeasuredWidth();
            
            // Example: with width 200 and row lefts 0, 108 and 176, a 60-wide third child would
            // end at 236, so it moves to padding-left on a new row. The row drops by this child's
            // own height plus 5, even when it is the first child of its row.
            if (lineRight >= maxWidth) {
                lineX = getPaddingLeft();
                lineRight= lineX + child.getMeasuredWidth();
                lineTop = lineTop + childH + verticalSpacing;
                myChildIndex = i;
            }
            
            lineBottom = lineTop + child.getMeasuredHeight();
            
            bounds.left = lineX;
            bounds.top = lineTop;
            bounds.right = lineRight;
            bounds.bottom = lineBottom;
            
            
            childBounds.put(child, bounds);
        }
        // Width is the spec's size whatever its mode; height is the last child's bottom plus
        // bottom padding.
        setMeasuredDimension(maxWidth, lineBottom + getPaddingBottom());
    }

    class ChildBounds {
        int left, top, right, bottom;
    }

}
