/*
 * Runs a search when the keyboard's action key is pressed in SearchUserActivity. It picks the
 * adapter that matches tag before calling search with the trimmed keyword.
 */
package com.brivolio.android.quickask.activity.find;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 键盘上点"搜索": 按 tag 把用户或游戏的适配器放到结果列表上, 再用输入的关键字搜。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchUserActivity activity;

	SearchEditorActionListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any tag other than "user", including null, gets the game adapter.
		if ("user".equals(activity.tag)) {
			activity.resultList.setAdapter(activity.userAdapter);
		} else {
			activity.resultList.setAdapter(activity.gameAdapter);
		}
		activity.search(activity.tag, activity.keywordInput.getText().toString().trim());
		// Returning true marks the action as handled for every actionId, not only the search key.
		return true;
	}
}
