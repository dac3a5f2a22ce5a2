/*
 * Toggles a theme's chosen state when its grid cell is tapped, keeping the activity's
 * selectedThemes in step and redrawing the grid afterwards.
 */
package com.brivolio.android.quickask.activity.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivolio.android.quickask.utils.ToastUtil;

/**
 * Interest item click listener
 */
class GuideInterestClickListener implements AdapterView.OnItemClickListener {

    final GuideInterestActivity activity;

    GuideInterestClickListener(GuideInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // At most six themes may be chosen. With six already picked, tapping an unchosen theme
        // only shows a toast, while tapping a chosen one still falls through to the branch that
        // deselects it.
        if (activity.selectedThemes.size() >= 6 && !activity.themes.get(position).isChoose()) {
            ToastUtil.show(activity, "最多只能选择6个", Toast.LENGTH_SHORT);
        } else if (activity.themes.get(position).isChoose()) {
            activity.themes.get(position).setChoose(false);
            // The theme's chosen flag and selectedThemes must change together, or the reload in
            // GuideInterestLoadCallback would restore a stale selection.
            activity.selectedThemes.remove(activity.themes.get(position).getId());
        } else {
            activity.themes.get(position).setChoose(true);
            activity.selectedThemes.add(activity.themes.get(position).getId());
        }
        // Redraws in every branch, the refused one included.
        activity.themeAdapter.notifyDataSetChanged();
    }
}
