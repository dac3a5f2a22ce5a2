package com.brivolio.android.quickask.activity.head;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadHotListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

    final HeadHotListActivity activity;

    HeadHotListRefreshListener(HeadHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        // On a pull from the start the current page is reloaded; otherwise the next page is requested.
        if(view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            activity.loadList(activity.page);
        }
        else{
            activity.page++;
            activity.loadList(activity.page);
        }
    }
}
