package com.brivolio.android.quickask.activity.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.graphics.BitmapFactory;

/**
 * Pages are built on first use and cached in activity.pageViews by position, so swiping back
 * reuses the same ImageView.
 */
public class QuickGuideActivity$QuickGuidePagerAdapter extends PagerAdapter
{

    public QuickGuideActivity$QuickGuidePagerAdapter(QuickGuideActivity quickguideactivity, Context context1)
    {
        super();
        activity = quickguideactivity;
        context = context1;
    }

    public int getCount()
    {
        return 4;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // This relies on each page being first requested in order 0 to 3. Each new view is appended
        // and then read back with get(i).
        if(i >= activity.pageViews.size())
        {
            ImageView imageview = new ImageView(context);
            // -1 is MATCH_PARENT for both width and height.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            imageview.setLayoutParams(layoutparams);
            imageview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), QuickGuideActivity.guideImages[i]));
            activity.pageViews.add(imageview);
            ((ViewPager)viewgroup).addView(imageview);
        } else
        {
            ((ViewPager)viewgroup).addView((View)activity.pageViews.get(i));
        }
        return activity.pageViews.get(i);
    }

    /**
     * Only detaches the view; it stays cached for reuse.
     */
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        ((ViewPager)viewgroup).removeView((View)activity.pageViews.get(i));
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    private Context context;
    final QuickGuideActivity activity;
}
