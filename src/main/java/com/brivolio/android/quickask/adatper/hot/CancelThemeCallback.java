/*
 * Handles the server reply to a cancel-theme request from RecommThemeAdapter. On error_code "0" it
 * sets is_add to "0" on each theme whose id matches, redraws the list and shows a success toast.
 * Otherwise, or on a network failure, it only shows a toast.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.RecommTheme;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

import java.util.ArrayList;

class CancelThemeCallback extends RequestCallBack<String> {
	final RecommThemeAdapter owner;
	final String themeId;

	CancelThemeCallback(RecommThemeAdapter owner, String themeId) {
		this.owner = owner;
		this.themeId = themeId;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
		ToastUtil.show(owner.context, "网络异常,请稍后重试", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		Common common = JsonUtils.fromJson(result.result, Common.class);
		if (common.error_code.equals("0")) {
			ArrayList<RecommTheme> tempThemes = new ArrayList<RecommTheme>();
			for (int j = 0; j < owner.themes.size(); j++) {
				if (owner.themes.get(j).id.equals(themeId)) {
					// is_add "0" makes RecommThemeAdapter draw the add button again, and
					// ThemeButtonListener then sends an add request on the next click.
					owner.themes.get(j).setIs_add("0");
				}
			}
			owner.notifyDataSetChanged();
			owner.themes.addAll(tempThemes);

			ToastUtil.show(owner.context, "取消成功", Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(owner.context, "取消失败", Toast.LENGTH_SHORT);
		}
	}
}
