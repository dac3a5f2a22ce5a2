/*
 * Reuses FindAdapter's row and adds a delete button that is visible only while deleteMode is set.
 * Tapping it posts a cancel-collection request with the row's qid and data_type. When error_code
 * is "0", the item is marked as not collected in the "collection" preferences, removed from the
 * list and the list is redrawn.
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Common;
import com.brivolio.android.quickask.bean.find.Find;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.utils.JsonUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 我的收藏列表: 和发现列表一样的行; 编辑模式下每行显示"删除", 点了取消这条收藏 (和详情页取消收藏同一个接口), 成功后从列表去掉。
 */
public class CollectionAdapter extends FindAdapter {
	boolean deleteMode;

	public CollectionAdapter(Context context, List<Find> items) {
		super(context, items);
	}

	public void setDeleteMode(boolean deleteMode) {
		// Rows pick up the new mode only when they are next bound, so the caller needs
		// notifyDataSetChanged after switching.
		this.deleteMode = deleteMode;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		final Find item = (Find) list.get(position);
		TextView delete = (TextView) view.findViewById(R.id.find_item_delete);
		delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
		// The listener is set again on every bind because rows are recycled; it captures this
		// position's Find, so a reused row never removes its old item.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uncollect(item);
			}
		});
		return view;
	}

	void uncollect(final Find item) {
		String userId = AppPrefs.getString(context, "user_id", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("channel", "3");
		params.addBodyParameter("app_name", AppUrls.appName);
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("qid", item.qid);
		params.addBodyParameter("data_type", item.data_type);
		// Hashes the user id, qid and a fixed suffix in that order.
		params.addBodyParameter("xcode", AppUtil.md5(userId + item.qid + "YOUR_XCODE_KEY"));
		new HttpUtils().send(HttpMethod.POST, AppUrls.cancelCollectionUrl, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Only error code "0" counts as success; any other code, or a failed request,
				// leaves the list and the saved flag unchanged.
				if ("0".equals(JsonUtils.fromJson(responseInfo.result, Common.class).error_code)) {
					context.getSharedPreferences("collection", Context.MODE_PRIVATE).edit().putBoolean(item.data_type + ":" + item.qid, false).commit();
					// Removes by object, so the right row goes even if positions shifted while the
					// request was in flight.
					list.remove(item);
					notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
}
