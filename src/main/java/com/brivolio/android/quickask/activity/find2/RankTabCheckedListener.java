/*
 * Reacts to the day, week and total rank tabs of FindRankActivity. Each branch gives the chosen
 * tab the bordered background and red text, and gives the other two the no-border background and
 * black text. It then either starts a load with the code letter that RankListCallback maps to that
 * tab's cache, or shows the cached entries at once.
 */
package com.brivolio.android.quickask.activity.find2;

import android.view.View;
import android.widget.RadioGroup;

import com.brivolio.android.quickask.R;

/**
 * Styles the selected tab and fills shownRanks, the list the rank adapter shows, from that tab's
 * cache.
 */
class RankTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final FindRankActivity activity;

	RankTabCheckedListener(FindRankActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.day_rank) {
			activity.dayTab.setBackgroundResource(R.drawable.left_border);
			activity.weekTab.setBackgroundResource(R.drawable.middle_no_border);
			activity.totalTab.setBackgroundResource(R.drawable.right_no_border);
			activity.dayTab.setTextColor(activity.getResources().getColor(R.color.red));
			activity.weekTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			activity.totalTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			// With an empty cache the loading layout is shown and the list is fetched. Otherwise
			// the cache is copied into shownRanks without a network call.
			if (activity.dayRanks.size() == 0) {
				activity.loadingView.setVisibility(View.VISIBLE);
				// When the response arrives, RankListCallback replaces shownRanks and installs a
				// new adapter, so no notify is needed on this path.
				activity.loadRanks("d");
			} else {
				activity.shownRanks.clear();
				activity.shownRanks.addAll(activity.dayRanks);
				// A cache becomes non-empty in RankListCallback.onSuccess, the same step that sets
				// rankAdapter on shownRanks; refilling shownRanks in place and then notifying is
				// what updates the visible list.
				activity.rankAdapter.notifyDataSetChanged();
			}

		} else if (checkedId == R.id.week_rank) {
			// Week tab: the middle segment takes the bordered background and red text, and its
			// fetch uses code "w".
			activity.dayTab.setBackgroundResource(R.drawable.left_no_border);
			activity.weekTab.setBackgroundResource(R.drawable.middle_border);
			activity.totalTab.setBackgroundResource(R.drawable.right_no_border);
			activity.dayTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			activity.weekTab.setTextColor(activity.getResources().getColor(R.color.red));
			activity.totalTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			if (activity.weekRanks.size() == 0) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadRanks("w");
			} else {
				activity.shownRanks.clear();
				activity.shownRanks.addAll(activity.weekRanks);
				activity.rankAdapter.notifyDataSetChanged();
			}
		} else if (checkedId == R.id.total_rank) {
			// Total tab: the right segment is bordered and red, and its fetch uses code "m", which
			// RankListCallback stores in totalRanks.
			activity.dayTab.setBackgroundResource(R.drawable.left_no_border);
			activity.weekTab.setBackgroundResource(R.drawable.middle_no_border);
			activity.totalTab.setBackgroundResource(R.drawable.right_border);
			activity.dayTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			activity.weekTab.setTextColor(activity.getResources().getColor(R.color.text_black));
			activity.totalTab.setTextColor(activity.getResources().getColor(R.color.red));
			if (activity.totalRanks.size() == 0) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadRanks("m");
			} else {
				activity.shownRanks.clear();
				activity.shownRanks.addAll(activity.totalRanks);
				activity.rankAdapter.notifyDataSetChanged();
			}
		}
	}
}
