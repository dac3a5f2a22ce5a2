/*
 * Supplies the four full-screen guide pages for QuickGuideActivity. instantiateItem decodes each
 * page's bitmap from QuickGuideActivity.guideImages on first use and keeps the view in
 * activity.pageViews. destroyItem only detaches it, so the activity's list is the shared cache
 * that both methods index by position.
 */
package com.brivolio.android.quickask.activity.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.graphics.BitmapFactory;

/**
 * Pages are built on first use and cached in activity.pageViews by position, so swiping back
 * reuses the same ImageView.
 */
public class QuickGuidePagerAdapter extends PagerAdapter
{

    public QuickGuidePagerAdapter(QuickGuideActivity activity, Context context)
    {
        super();
        this.activity = activity;
        this.context = context;
    }

    public int getCount()
    {
        // Fixed at 4, so guideImages must have at least 4 entries, since instantiateItem indexes
        // it by position.
        return 4;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        // This relies on each page being first requested in order 0 to 3. Each new view is appended
        // and then read back with get(position).
        if(position >= activity.pageViews.size())
        {
            ImageView imageview = new ImageView(context);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imageview.setLayoutParams(layoutparams);
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio; the full
            // bitmap is decoded once per page and then reused.
            imageview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), QuickGuideActivity.guideImages[position]));
            activity.pageViews.add(imageview);
            container.addView(imageview);
        } else
        {
            container.addView(activity.pageViews.get(position));
        }
        // Returns the view itself as the page key, which isViewFromObject compares by identity.
        return activity.pageViews.get(position);
    }

    /**
     * Only detaches the view; it stays cached for reuse.
     */
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(activity.pageViews.get(position));
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // Identity check, because instantiateItem returns the page view as its own key.
        return view == object;
    }

    public void notifyDataSetChanged()
    {
        // Only calls the superclass; there is no extra data to refresh, since the page count is
        // fixed.
        super.notifyDataSetChanged();
    }

    private Context context;
    final QuickGuideActivity activity;
}
