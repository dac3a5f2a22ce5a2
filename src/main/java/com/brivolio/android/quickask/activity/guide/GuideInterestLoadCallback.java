package com.brivolio.android.quickask.activity.guide;

import android.view.View;

import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.guide.GuideInterest;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

/**
 * Callback for loading interest list
 */
class GuideInterestLoadCallback extends com.b.a.e.a.d<String> {

    final GuideInterestActivity activity;
    private ArrayList<RecommTheme> recommThemes;

    GuideInterestLoadCallback(GuideInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.d.c arg0, String arg1) {
    }

    @Override
    public void a(com.b.a.e.h<String> arg0) {
        GuideInterest interest = JsonUtils.fromJson(arg0.a, GuideInterest.class);
        if (interest.error_code.equals("0")) {
            recommThemes = interest.result;
            activity.themes.clear();
            activity.themes.addAll(recommThemes);
            activity.adapter.notifyDataSetChanged();

            // Unlike the game list, six or more themes show the button, and it is never hidden
            // again on a later smaller load.
            if (recommThemes.size() >= 6)
                activity.moreButton.setVisibility(View.VISIBLE);
            // Chosen flags are rebuilt from selectedIds, because the freshly parsed themes carry
            // no selection; without this, earlier picks would vanish from the grid.
            for (int i = 0; i < activity.themes.size(); i++) {
                if (activity.selectedIds.contains(activity.themes.get(i).getId())) {
                    activity.themes.get(i).setChoose(true);
                } else {
                    activity.themes.get(i).setChoose(false);
                }
            }
            // A second refresh is needed so the restored chosen flags are drawn.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
