/*
 * Limits the question text in QuickAskActivity to 80 characters. beforeTextChanged stores the
 * sequence it is handed, and afterTextChanged checks that sequence's length. When it is over 80, a
 * toast is shown, the excess that ends at the cursor is cut, and the cursor moves to the end.
 */
package com.brivolio.android.quickask.activity.quick;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

class ContentLimitWatcher implements TextWatcher {
    final QuickAskActivity activity;
    private CharSequence previousText;
    private int selectionEnd;
    private int selectionStart;
    private boolean ready = true;

    ContentLimitWatcher(QuickAskActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.questionEdit.getSelectionStart();
        this.selectionEnd = this.activity.questionEdit.getSelectionEnd();
        Log.i("gongbiao1", "" + this.selectionStart);
        if (this.previousText.length() > 80) {
            ToastUtil.show(this.activity.context, "最多输入80个字哦", Toast.LENGTH_SHORT);
            // Deletes what was just typed or pasted before the cursor, down to 80 characters.
            editable.delete(this.selectionEnd - (editable.length() - 80), this.selectionEnd);
            this.activity.questionEdit.setText(editable);
            // setText resets the cursor, so it is placed explicitly at the end of the trimmed
            // text.
            this.activity.questionEdit.setSelection(editable.length());
        }
    }

    public void beforeTextChanged(CharSequence text,
                                  int start, int count, int after) {
        this.previousText = text;
    }

    public void onTextChanged(CharSequence text, int start,
                              int before, int count) {
    }
}
