package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadHotListRefreshListener implements com.handmark.pulltorefresh.library.m_2<ListView> {

    final HeadHotListActivity activity;

    HeadHotListRefreshListener(HeadHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> view) {
        // When g() is true the current page is reloaded; otherwise the next page is requested.
        if(view.g()){
            activity.loadList(activity.page);
        }
        else{
            activity.page++;
            activity.loadList(activity.page);
        }
    }
}
