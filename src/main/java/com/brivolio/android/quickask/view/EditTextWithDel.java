/*
 * Provides a text field whose right-side icon shows whether it holds text, and which clears itself
 * when that icon area is tapped. Every constructor loads both drawables and installs a text
 * watcher, so the icon is refreshed after each edit and once at construction. Touch handling only
 * inspects the release position and always passes the event on to EditText.
 */
package com.brivolio.android.quickask.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brivolio.android.quickask.R;

    public class EditTextWithDel extends EditText {
    private Drawable emptyDrawable;
    private Drawable clearDrawable;
    private Context context;

    public EditTextWithDel(Context context) {
        super(context);
        this.context = context;
        initDrawables();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawables();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDrawables();
    }

    private void initDrawables() {
        // Both drawables must be loaded before the watcher and the first refresh run, because
        // updateClearIcon reads them.
        emptyDrawable = context.getResources().getDrawable(R.drawable.ic_edit_no_right);
        clearDrawable = context.getResources().getDrawable(R.drawable.ic_del);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    final void updateClearIcon() {
        // An empty field shows ic_edit_no_right, and a single character is enough to switch to
        // ic_del.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, emptyDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 点击右侧130像素内的区域时清空文本
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area uses screen coordinates to match getRawX and getRawY. For a field
            // spanning x 40 to 700 on screen, a release with x from 570 to 700 inside its vertical
            // bounds clears the text. setText then fires afterTextChanged, which switches the icon
            // back.
            rect.left = rect.right - 130;
            if (rect.contains(x, y))
                setText("");
        }
        return super.onTouchEvent(event);
    }
}
