/*
 * Shows one folder's images in a grid where they can be selected. Selection is kept in each
 * ImageItem's isSelected flag, together with a running count and a map of chosen paths;
 * ImageItemClickListener updates these and reports the count to the optional SelectionListener.
 * The Handler receives the limit-reached messages that the click listener posts.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.ImageItem;
import com.brivolio.android.quickask.common.BitmapCache;
import com.brivolio.android.quickask.utils.ImageLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageItemAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    Activity activity;

    List<ImageItem> items;

    /**
     * Optional; while null, count changes are not reported.
     */
    SelectionListener selectionListener = null;

    /**
     * Each path is both key and value, so the map acts as a set of chosen image paths; it is
     * public, so code outside the package can read it.
     */
    public Map<String,String> selectedPaths = new HashMap<String, String>();

    /**
     * Images picked in this grid; ImageItemClickListener adds BitmapDecoder.pathList's size to it
     * when checking the limits.
     */
    int selectedCount = 0;

    BitmapCache cache;

    Handler handler;
    /**
     * "chat" selects the one-image limit; any other value, null included, gives the three-image
     * limit.
     */
    String mode;

    ImageLoadCallback callback = new ImageItemCallback(this);

    public ImageItemAdapter(Activity activity, List<ImageItem> items, Handler handler, String mode) {
        this.activity = activity;
        this.items = items;
        cache = new BitmapCache();
        this.handler = handler;
        this.mode = mode;
    }

    public void setSelectionListener(SelectionListener sl) {
        selectionListener = sl;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageItemViewHolder holder;
        if (convertView == null) {
            holder = new ImageItemViewHolder(this);
            convertView = View.inflate(activity, R.layout.grid_image_item, null);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.imageview);
            holder.checkMark = (ImageView) convertView
                    .findViewById(R.id.checkmark);
            holder.background = (TextView) convertView
                    .findViewById(R.id.background);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemViewHolder) convertView.getTag();
        }
        final ImageItem item = items.get(position);

        // load image thumbnail
        holder.thumbnail.setTag(item.imagePath);
        // Depends on the tag set just above, which lets ImageItemCallback drop a bitmap meant for
        // this cell's previous item.
        cache.displayImage(holder.thumbnail, item.thumbnailPath, item.imagePath, callback);

        // When a row is rebound in "chat" mode, it is drawn unselected even if its flag is set.
        if ("chat".equals(mode)) {
            holder.checkMark.setImageResource(-1);
            holder.background.setBackgroundColor(Color.TRANSPARENT);
        }else {
            if (item.isSelected) {
                holder.checkMark
                        .setImageResource(R.drawable.checkbox_activated);
                holder.background.setBackgroundResource(R.drawable.comm_pad_select_rect);
            } else {
                holder.checkMark.setImageResource(-1);
                holder.background.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // A new listener is built on every bind, so it captures the current position, item and
        // holder of a recycled cell.
        holder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position, item, holder));

        return convertView;
    }

}
