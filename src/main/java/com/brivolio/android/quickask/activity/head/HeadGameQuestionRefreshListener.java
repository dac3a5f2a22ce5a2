package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadGameQuestionRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final HeadGameQuestionActivity activity;

    HeadGameQuestionRefreshListener(HeadGameQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        // On a pull from the start the current page is reloaded unchanged; otherwise the page counter
        // advances first, so each call fetches the next page.
        if (view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadQuestions(activity.page);
        }
        else{
            activity.page++;
            activity.loadQuestions(activity.page);

        }
    }
}
