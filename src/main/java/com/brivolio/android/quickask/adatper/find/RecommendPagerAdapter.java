/*
 * Pages through the given ImageViews, one per page. The page count follows views; instantiateItem
 * attaches the view for a position and returns it as that page's key, and destroyItem detaches it
 * again.
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 推荐页顶部轮播: 每页一张图 (图的地址和文章 id 与 views 一一对应)。
 */
public class RecommendPagerAdapter extends PagerAdapter {
	private List<ImageView> views;

	public RecommendPagerAdapter(Context context, List<String> urls, List<ImageView> views, List<String> ids) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Direct comparison works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so it must have been removed by destroyItem before it
		// is added again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
