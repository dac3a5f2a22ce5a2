/*
 * Pager adapter for the game detail tabs. The tab count and titles come from the activity's
 * tabTitles. Each page is a new HeadGameFragment whose arguments carry the game id and its tab
 * index as pos.
 */
package com.brivolio.android.quickask.activity.head;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

//游戏页的三个标签: 推荐、动态、全部
class GamePagerAdapter extends FragmentPagerAdapter {
    private final HeadGameDetailActivity activity;

    GamePagerAdapter(HeadGameDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so gameId is read when a fragment is first created.
        HeadGameFragment fragment = new HeadGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", activity.gameId);
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
