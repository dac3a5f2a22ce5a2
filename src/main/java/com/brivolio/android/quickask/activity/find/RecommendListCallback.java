/*
 * Handles one page of RecommendFragment's feed. The "result" object carries "list" (questions) and
 * "images" (banner). Questions are merged into fragment.questions and the banner is rebuilt on
 * page 1. The fragment's page counter must already hold the requested page; failure rolls it back
 * for later pages.
 */
package com.brivolio.android.quickask.activity.find;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivolio.android.quickask.bean.find.RecommendImage;
import com.brivolio.android.quickask.bean.head2.Question;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

//推荐页一页的返回: result 里 list 是推荐的问题, images 是顶部轮播图; 第1页替换并重建轮播, 之后的页追加
class RecommendListCallback extends RequestCallBack<String> {
	final RecommendFragment fragment;

	RecommendListCallback(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Ends the pull animation on failure too, otherwise the header would stay spinning.
		fragment.recommend_list.onRefreshComplete();
		if (fragment.page > 1) {
			// e.g. a failed page 4 resets page to 3 so the next pull-up asks for 4 again.
			fragment.page--;
		}
		ToastUtil.show(fragment.context, "网络连接失败,请重新请求", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.recommend_list.onRefreshComplete();
		try {
			JSONObject result = new JSONObject(responseInfo.result);
			// Any other state returns after only ending the refresh animation.
			if (!result.optString("state").equals("success")) {
				return;
			}
			JSONObject data = result.getJSONObject("result");
			List<Question> list = JSON.parseArray(data.getString("list"), Question.class);
			// Images are appended on every successful page; only page 1 calls getViewPagerData to
			// rebuild the banner from them.
			fragment.images.addAll(JSON.parseArray(data.getString("images"), RecommendImage.class));
			if (fragment.page == 1) {
				// Clearing before addAll below makes a pull-down reload replace the feed rather
				// than duplicate it.
				fragment.questions.clear();
				fragment.getViewPagerData();
			}
			fragment.questions.addAll(list);
			fragment.recommendAdapter.notifyDataSetChanged();
			// 不满10条的后一页就是最后一页
			if (list.size() < 10 && fragment.page != 1) {
				fragment.recommend_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				ToastUtil.show(fragment.context, "没有更多数据", Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
		}
	}
}
