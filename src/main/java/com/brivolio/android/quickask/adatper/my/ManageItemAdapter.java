/*
 * Adapts a list of download records, each a Map with "title", "fsize", "isDel" and "images"
 * entries, to rows showing a title, a size in megabytes, an optional delete checkbox and a
 * thumbnail. The caller's list is kept by reference, so the caller's edits show after
 * notifyDataSetChanged. setEditMode only flips a flag that getView reads, so the caller must
 * refresh the list after changing it. Rows are recycled through a ManageItemHolder kept as the
 * view tag.
 */
package com.brivolio.android.quickask.adatper.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

public class ManageItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list.
     */
    private ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Boxed flag unboxed in getView, so null set through setEditMode makes the next bind throw.
     */
    private Boolean editMode = false;

    public ManageItemAdapter(Context c, ArrayList<Map<String, Object>> _items) {
        this.items = _items;
        inflater = LayoutInflater.from(c);
    }

    public void setEditMode(Boolean b) {
        editMode = b;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        ManageItemHolder holder;
        if (v == null) {
            // With a null root, the row gets no layout params from its XML root, and the list
            // supplies default ones.
            v = inflater.inflate(R.layout.listview_manage_item, null);
            holder = new ManageItemHolder();
            holder.titleView = (TextView) v
                    .findViewById(R.id.downloading_album_name);
            holder.checkIcon = (ImageView) v
                    .findViewById(R.id.download_album_check_icon);
            holder.detailView = (TextView) v.findViewById(R.id.downloading_percent);
            holder.sizeView = (TextView) v.findViewById(R.id.downloading_total_size);
            holder.thumbView = (QuickAskSmartImageView) v
                    .findViewById(R.id.downloaded_album_thumb);
            holder.dividerView = v.findViewById(R.id.divider);
            v.setTag(holder);
        } else {
            holder = (ManageItemHolder) v.getTag();
        }
        // "title" must be a CharSequence; any other type throws ClassCastException.
        holder.titleView.setText((CharSequence) this.items.get(i).get("title"));
        // Read through toString, so "fsize" may be stored as any numeric or string type, but it
        // must not be null.
        String size = this.items.get(i).get("fsize").toString();
        if (editMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            // In edit mode, every record must carry a non-null Boolean "isDel".
            if ((Boolean) (this.items.get(i).get("isDel"))) {
                holder.checkIcon.setImageResource(R.drawable.checkbox_active);
            } else {
                holder.checkIcon.setImageResource(R.drawable.checkbox_normal);
            }
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // "fsize" is parsed as a number, so a non-numeric value throws. Above 1000000 it is scaled
        // by 10^6, e.g. 2500000 shows "2.50M"; at or below it the same scaling applies, e.g.
        // 300000 shows "0.30M".
        if (Double.parseDouble(size) > 1000000) {
            Double m = Double.parseDouble(size) / 1000000;
            // The pattern gives at least one integer digit and exactly two decimals with no
            // grouping, so 1234567890 shows "1234.57M".
            DecimalFormat df = new DecimalFormat("##0.00");
            String fsize = df.format(m);
            holder.sizeView.setText(fsize + "M");
        } else {
            holder.sizeView.setText(new DecimalFormat("##0.00")
                    .format(Double.parseDouble(size) / 1000000) + "M");
        }

        // Only the last row hides its divider; the else branch is needed because the view may be
        // recycled.
        if (i == this.items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // A non-empty "images" value is loaded with the "common" argument.
        if (this.items.get(i).get("images") != null
                && !TextUtils.isEmpty(this.items.get(i).get("images")
                        .toString())) {
            holder.thumbView.loadImage(
                    this.items.get(i).get("images").toString(), "common");
        } else {
            // Any image a recycled view loaded earlier is cleared and the default background is
            // set.
            holder.thumbView.setImageDrawable(null);
            holder.thumbView.setBackgroundResource(R.drawable.default_bg);
        }

        return v;
    }

}
