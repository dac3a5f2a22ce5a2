/*
 * Shows a fan list with one nickname and avatar per row; the avatar is fetched by the shared
 * Universal Image Loader instance. Row views are recycled through a FanViewHolder stored in the
 * view tag. One DisplayImageOptions built in the constructor is reused for every row, so
 * placeholders and caching behave the same everywhere.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.FansList;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.List;

public class FansListAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private List<FansList.Fans> fans;
    private Context context;
    /**
     * The singleton must be initialised with a configuration before displayImage is called, or
     * Universal Image Loader throws.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public FansListAdapter(Context context, List<FansList.Fans> items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        this.fans = items;
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        // iv_my_face is set for all three image slots, and RGB_565 halves memory per
        // pixel compared with ARGB_8888.
        this.displayOptions = new Builder().showImageOnLoading(R.drawable.iv_my_face).showImageForEmptyUri(R.drawable.iv_my_face).showImageOnFail(R.drawable.iv_my_face).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FanViewHolder holder;
        if(convertView == null) {
            // Inflated without a parent; later binds reuse the holder from the tag.
            convertView = this.inflater.inflate(R.layout.item_fans, null);
            holder = new FanViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (FanViewHolder) convertView.getTag();
        }

        FansList.Fans fan = this.fans.get(position);
        holder.nickname.setText(fan.nickname);
        // Binding a recycled avatar to a new URL replaces the earlier request for that view. A
        // null or empty photo shows the iv_my_face placeholder.
        this.imageLoader.displayImage(fan.photo, holder.avatar, this.displayOptions);
        return convertView;
    }
}
