/*
 * Supplies the page views of ChoiceImageDelActivity to its ViewPager. count is cached from the
 * list and refreshed only by setImages, so setImages must run before notifyDataSetChanged after
 * the list changes. Positions are taken modulo count, e.g. position 4 with 3 pages shows page 1.
 */
package com.brivolio.android.quickask.activity.quick;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    private int count;
    private ArrayList<View> images;
    final ChoiceImageDelActivity activity;

    public ImagePagerAdapter(ChoiceImageDelActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
        // A null list gives zero pages.
        this.count = images == null ? 0 : images.size();
    }

    public int getCount() {
        return this.count;
    }

    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt after a data change, which is
        // needed after a delete.
        return POSITION_NONE;
    }

    public Object instantiateItem(View container, int position) {
        try {
            ((ViewPager) container).addView(this.images.get(position % this.count), 0);
        } catch (Exception e) {
            // a page that cannot be attached is still returned
        }
        return this.images.get(position % this.count);
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.images.get(position % this.count));
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void finishUpdate(View container) {
    }

    public void setImages(ArrayList<View> images) {
        this.images = images;
        this.count = images == null ? 0 : images.size();
    }
}
