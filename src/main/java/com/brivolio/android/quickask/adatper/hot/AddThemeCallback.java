/*
 * Handles the server reply to an add-theme request from RecommThemeAdapter. On error_code "0" it
 * marks each theme in the owner's list whose id matches as added (is_add "1"), redraws the list
 * and shows a success toast. Any other code, or a network failure, only shows a toast.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.brivolio.android.quickask.utils.ToastUtil;

class AddThemeCallback extends RequestCallBack<String> {
	final RecommThemeAdapter owner;
	final String themeId;

	AddThemeCallback(RecommThemeAdapter owner, String themeId) {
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
		// Matching uses string equality over the whole list, so every duplicate entry with this id
		// is flipped, not just the first.
		if (common.error_code.equals("0")) {
			for (int j = 0; j < owner.themes.size(); j++) {
				if (owner.themes.get(j).id.equals(themeId)) {
					owner.themes.get(j).setIs_add("1");
				}
			}
			owner.notifyDataSetChanged();
			ToastUtil.show(owner.context, "添加成功", Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(owner.context, "添加失败", Toast.LENGTH_SHORT);
		}
	}
}
