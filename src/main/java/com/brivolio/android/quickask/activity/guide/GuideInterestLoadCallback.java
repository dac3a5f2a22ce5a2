/*
 * Loads the themes for the interest screen. On error_code "0" the activity's themes are replaced
 * by the parsed result, and the more button is shown for a full page. Each theme's chosen flag is
 * then set from selectedThemes before a second redraw. A failed request or a non-zero code leaves
 * the screen as it was.
 */
package com.brivolio.android.quickask.activity.guide;

import android.view.View;

import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.bean.guide.GuideInterest;
import com.brivolio.android.quickask.utils.JsonUtils;

import java.util.ArrayList;

/**
 * Callback for loading interest list
 */
class GuideInterestLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final GuideInterestActivity activity;
    /**
     * Holds the last successful result; it is the same list that was just copied into
     * activity.themes.
     */
    private ArrayList<RecommTheme> recommThemes;

    GuideInterestLoadCallback(GuideInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {
        GuideInterest interest = JsonUtils.fromJson(arg0.result, GuideInterest.class);
        if (interest.error_code.equals("0")) {
            recommThemes = interest.result;
            activity.themes.clear();
            activity.themes.addAll(recommThemes);
            activity.themeAdapter.notifyDataSetChanged();

            // Six or more themes show the next button. This callback never hides it, so a shorter
            // page keeps whatever visibility the button already had.
            if (recommThemes.size() >= 6)
                activity.nextButton.setVisibility(View.VISIBLE);
            // Chosen flags are rebuilt from selectedThemes, because the freshly parsed themes carry
            // no selection; without this, earlier picks would vanish from the grid.
            for (int i = 0; i < activity.themes.size(); i++) {
                if (activity.selectedThemes.contains(activity.themes.get(i).getId())) {
                    activity.themes.get(i).setChoose(true);
                } else {
                    activity.themes.get(i).setChoose(false);
                }
            }
            activity.themeAdapter.notifyDataSetChanged();
        }
    }
}
