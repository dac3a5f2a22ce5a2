/*
 * Sets the label of the grid screen's button each time the selected count changes. From "chat" it
 * switches between two fixed labels depending on whether the count is above zero. Otherwise the
 * count goes in the label, e.g. 2 shows "完成(2)".
 */
package com.brivolio.android.quickask.activity.common;

import android.util.Log;

import com.brivolio.android.quickask.adatper.imagepicker.SelectionListener;

class GridCountListener implements SelectionListener {
    final ChoiceImageGridActivity activity;

    GridCountListener(ChoiceImageGridActivity activity) {
        this.activity = activity;
    }

    public void onCountChanged(int count) {
        if ("chat".equals(this.activity.from)) {
            if (count > 0) {
                // GridDoneListener compares the button text with this exact string to decide
                // between returning a path and cancelling, so the two strings must change
                // together.
                this.activity.cancelButton.setText("完成");
            } else {
                this.activity.cancelButton.setText("取消");
            }
        } else {
            this.activity.cancelButton.setText("完成(" + count + ")");
        }
        Log.i("ChoiceImageGridActivity", "count:" + count);
    }
}
