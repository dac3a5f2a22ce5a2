/*
 * Keeps the tab bar's look in step with the selected tab. The new tab gets its selected icon and
 * accent text colour, and the previous tab gets its normal icon and tab text colour back. The
 * method reads and then updates mainActivity.currentTab, so that field must hold the index
 * currently styled as selected. Tab ids are parsed as integers and used as indices into the icon
 * arrays and the widget's children, so they must be 0 to 4. Tab 2 is the centre ask button, which
 * has no icon and is never recorded in tabState.selectedTab.
 */
package com.brivolio.android.quickask;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MainActivity mainActivity;
	final TabHost tabHost;

	MainTabChangeListener(MainActivity mainActivity, TabHost tabHost) {
		this.mainActivity = mainActivity;
		this.tabHost = tabHost;
	}
	@SuppressLint("NewApi")
	@Override
	public void onTabChanged(String tabId) {
		int intCurrentTabIdx;
		intCurrentTabIdx = Integer.parseInt(tabId);
		// Runs before the same-tab check, so selecting tab 4 clears the badge even when it is
		// already current, unless a new message is pending.
		if (intCurrentTabIdx == 4) {
			if (!mainActivity.hasNewMessage)
				mainActivity.badgeView.setVisibility(View.GONE);
		}
		// Without this return, the same tab would be styled as new and then as old, ending with
		// its normal icon.
		if (intCurrentTabIdx == mainActivity.currentTab)
			return;
		// The switch has only a default branch, so every index takes the same path.
		switch (intCurrentTabIdx) {
		default:
			TabWidget tabWidget = tabHost.getTabWidget();
			// 第2个标签是中间的提问按钮，没有图标
			int tabIcons1[] = { R.drawable.trend_normal, R.drawable.question_normal, 0, R.drawable.discover_normal, R.drawable.user_normal};
			// Slot 2 holds 0 in both arrays and is never read: the new tab is skipped when it is
			// 2, and the old tab's branch for 2 only resets its background and label.
			int tabIcons2[] = { R.drawable.trend_selected, R.drawable.question_selected, 0, R.drawable.discover_selected,  R.drawable.user_selected};
			
			if (2 != intCurrentTabIdx) {
				Drawable drawable = mainActivity.getResources().getDrawable(tabIcons2[intCurrentTabIdx]);
				ImageButton button = (ImageButton)tabWidget.getChildAt(intCurrentTabIdx).findViewById(R.id.tab_bt_image);
				TextView textView = (TextView)tabWidget.getChildAt(intCurrentTabIdx).findViewById(R.id.tab_tv_image);
				textView.setTextColor(mainActivity.getResources().getColorStateList(R.color.colorAccent));
				// setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable.
				if (android.os.Build.VERSION.SDK_INT >= 16)
					button.setBackground(drawable);
				else
					button.setBackgroundDrawable(drawable);
			}
			
			
			// The centre tab has no icon to reset, so only its background and label are restored.
			if (2 == mainActivity.currentTab) {
				tabWidget.getChildAt(mainActivity.currentTab).setBackgroundColor(Color.TRANSPARENT);
				((TextView)tabWidget.getChildAt(mainActivity.currentTab).findViewById(R.id.tab_tv_image)).setText("提问");
			} else {
				tabWidget.getChildAt(mainActivity.currentTab).setBackgroundColor(Color.TRANSPARENT);
				
				ImageButton button = (ImageButton)tabWidget.getChildAt(mainActivity.currentTab).findViewById(R.id.tab_bt_image);
				TextView textView = (TextView)tabWidget.getChildAt(mainActivity.currentTab).findViewById(R.id.tab_tv_image);
				textView.setTextColor(mainActivity.getResources().getColor(R.color.tab_text));
				
				
				Drawable drawable = mainActivity.getResources().getDrawable(tabIcons1[mainActivity.currentTab]);
				if (android.os.Build.VERSION.SDK_INT >= 16)
					button.setBackground(drawable);
				else
					button.setBackgroundDrawable(drawable);
			}
			
			
			
			// Set after both restylings because the old index is needed above; selectedTab skips
			// 2, so it keeps the last ordinary tab while the centre tab is current.
			mainActivity.currentTab = intCurrentTabIdx;
			if (intCurrentTabIdx != 2)
				mainActivity.tabState.selectedTab = intCurrentTabIdx;
			break;
		}
	}

}
