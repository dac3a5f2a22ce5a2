/*
 * Watches scroll changes on the comment screen and, when the content moves further down from a
 * positive offset, hides the soft keyboard and finishes the CommentActivity.
 */
package com.brivolio.android.quickask.activity;

import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.quickask.utils.OnScrollChangedListener;

class CommentKeyboardListener
implements OnScrollChangedListener
{
    final CommentActivity activity;
    final InputMethodManager manager;
    
    CommentKeyboardListener(
            CommentActivity commentActivity, final InputMethodManager manager2) {
        this.activity = commentActivity;
        this.manager = manager2;
    }


	@Override
    public void onScrolled(int l, int t, int oldl, int oldt)
    {
        // A move from offset 10 to 40 closes the screen; a scroll that starts at 0, or any upward
        // move, does nothing.
        if (oldt > 0 && oldt < t)
        {
            manager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
            this.activity.finish();
        }
    }
}
