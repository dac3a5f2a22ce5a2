/*
 * Load-more footer click: swaps the footer text for the loading icon and raises the fragment's
 * page. It then requests that page, using requestAllQuestions for tab position 2 and
 * requestQuestions for the other tabs, both with refresh false.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

//点列表底部的"加载更多": 取下一页
class LoadMoreClickListener implements View.OnClickListener {
    private final HeadGameFragment fragment;

    LoadMoreClickListener(HeadGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.footerIcon.setVisibility(View.VISIBLE);
        fragment.footerText.setVisibility(View.GONE);
        fragment.page++;
        if (fragment.position == 2) {
            fragment.requestAllQuestions(false);
        } else {
            fragment.requestQuestions(false);
        }
    }
}
