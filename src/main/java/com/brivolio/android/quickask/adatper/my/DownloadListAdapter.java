/*
 * Adapts a list of download records to rows with a title, thumbnail, progress bar and status text.
 * Each record is a Map keyed by strings such as "vid", "status", "fsize", "csize", "percent",
 * "rate", "title", "images" and "isDel". Status 4 marks the running row, and statuses 2 and 3 get
 * their own label and icon. The caller drives the changes: selectByVid marks a row as running,
 * updateProgress and updateCate write into that selected row, updateStatus changes any row and
 * onFinished removes one. Each of these edits the shared items list in place and calls
 * notifyDataSetChanged, and getView also rewrites the external all-status TextView from the whole
 * list.
 */
package com.brivolio.android.quickask.adatper.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

import java.util.ArrayList;
import java.util.Map;

public class DownloadListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Owned by the caller; getView sets it to one of two labels, depending on whether any row has
     * status 4.
     */
    private TextView allStatusText;
    private Context context;
    /**
     * The constructor replaces this with the caller's own list, so changes made here and by the
     * caller act on one list.
     */
    private ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Index of the running row, or -1 when there is none. updateProgress and updateCate act only on
     * this row. selectByVid sets it, and so does getView for any row whose status is 4.
     */
    private int selectedPosition = -1;
    /**
     * Boxed flag unboxed in getView, so passing null to setEditMode makes the next bind throw.
     */
    private Boolean editMode = false;

    public DownloadListAdapter(Context c,
            ArrayList<Map<String, Object>> _items, TextView text) {
        this.items = _items;
        inflater = LayoutInflater.from(c);
        allStatusText = text;
        context = c;
    }

    /**
     * An out-of-range p is ignored. Any status other than 4 removes "rate", so a row started again
     * shows an empty rate until updateCate writes a new one.
     */
    public synchronized void updateStatus(int p, int status) {
        if (p < 0 || p >= getCount()) {
            return;
        }
        Map<String, Object> item = items.get(p);
        item.put("status", status);
        if (status != 4) {
            item.remove("rate");
        }
        items.set(p, item);
        notifyDataSetChanged();
    }

    /**
     * The stored "vid" is turned into a string before it is compared, so an Integer 42 matches the
     * argument "42".
     */
    public synchronized void updateProgress(int size, String vid) {
        if (selectedPosition < 0 || selectedPosition >= getCount()) {
            return;
        }
        // Progress is written into the selected row only when vid is non-empty and matches that
        // row's "vid".
        if (!TextUtils.isEmpty(vid) && vid.equals(String.valueOf(items.get(selectedPosition).get("vid")))) {
	        Map<String, Object> item = items.get(selectedPosition);
	        // "fsize" must hold an Integer here; a missing value fails on unboxing.
	        int total = (Integer) item.get("fsize");
	        // A total of zero or less skips the update and avoids dividing by zero. Otherwise the
	        // cast truncates: 2500 of 10000 gives 25, and 9999 of 10000 gives 99.
	        if (total > 0) {
	            int percent = (int) (((double) size / total) * 100);
	            item.put("percent", percent);
	            item.put("csize", size);
	            items.set(selectedPosition, item);
	            notifyDataSetChanged();
	        }
        }
    }

    /**
     * 下载完的一行离开缓存中的列表
     */
    public void onFinished(int p) {
        // No range check, so an out-of-range p throws. selectedPosition is not adjusted here; it
        // changes only when selectByVid runs or getView binds a status-4 row.
        items.remove(p);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the caller must call notifyDataSetChanged for the checkboxes to appear
     * or disappear.
     */
    public void setEditMode(Boolean b) {
        editMode = b;
    }

    /**
     * Stores the rate text on the selected row; getView shows it only while that row's status is
     * 4.
     */
    public void updateCate(String rate) {
        if (selectedPosition < 0 || selectedPosition >= getCount()) {
            return;
        }
        Map<String, Object> item = items.get(selectedPosition);
        item.put("rate", rate);
        items.set(selectedPosition, item);
        notifyDataSetChanged();
    }

    /**
     * Linear search that stops at the first row whose Integer "vid" equals the argument. It
     * selects that row and sets its status to 4 through updateStatus, which also refreshes the
     * list. Other rows keep their status. When nothing matches, it returns false and leaves
     * selectedPosition unchanged.
     */
    public boolean selectByVid(int vid) {
        int c = items.size();
        boolean flag = false;
        for (int i = 0; i < c; i++) {
            if (vid == (Integer) items.get(i).get("vid")) {
                flag = true;
                selectedPosition = i;
                updateStatus(selectedPosition, 4);
                break;
            }
        }
        return flag;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        DownloadItemHolder holder;
        if (v == null) {
            holder = new DownloadItemHolder();
            // With a null root, the row gets no layout params from its XML root, and the list
            // supplies default ones when it adds the row.
            v = inflater.inflate(R.layout.listview_downloading_item, null);
            holder.titleView = (TextView) v
                    .findViewById(R.id.downloading_album_name);
            holder.checkIcon = (ImageView) v
                    .findViewById(R.id.download_album_check_icon);
            holder.percentView = (TextView) v
                    .findViewById(R.id.downloading_percent);
            holder.detailView = (TextView) v
                    .findViewById(R.id.downloading_size);
            holder.progressBar = (ProgressBar) v
                    .findViewById(R.id.downloading_progressbar);
            holder.thumbView = (QuickAskSmartImageView) v
                    .findViewById(R.id.downloading_album_thumb);
            holder.statusIcon = (ImageView) v
                    .findViewById(R.id.downloading_status_icon);
            holder.sizeView = (TextView) v
                    .findViewById(R.id.downloading_total_size);
            holder.dividerView = v.findViewById(R.id.divider);
            v.setTag(holder);
        } else {
            holder = (DownloadItemHolder) v.getTag();
        }
        Map<String, Object> item = items.get(i);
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
        holder.titleView.setText(""
                + item.get("title").toString());
        // detailView is set here for statuses 2 and 3 and further down for 4; other statuses do
        // not touch it.
        int status = (Integer) item.get("status");
        if (status == 2) {
            holder.detailView.setText("暂停");
        } else if (status == 3) {
            holder.detailView.setText("等待中");
        }
        // Status 2 gets the resume icon and 3 the loading icon; every other value, 4 included,
        // gets the pause icon.
        holder.statusIcon
                .setImageResource(status == 2 ? R.drawable.resume
                        : status == 3 ? R.drawable.loading
                                : R.drawable.pause);
        // Scans all rows on each bind, so every record needs a non-null Integer "status", and the
        // shared label stays in step with the list.
        boolean isRun = false;
        for (Map<String, Object> map : items) {
            if (((Integer) map.get("status")) == 4) {
                isRun = true;
                break;
            }
        }
        if (isRun) {
            allStatusText.setText("全部暂停");
        } else {
            allStatusText.setText("全部开始");
        }
        // "fsize" and "csize" must be Integers in every record before its first bind; a missing
        // "percent" renders as "null%".
        holder.progressBar.setMax((Integer) item.get("fsize"));
        holder.progressBar.setProgress((Integer) this.items.get(i).get("csize"));
        holder.percentView.setText(item.get("percent") + "%");
        // Binding a status-4 row makes it the selected row, so the selection follows the last
        // running row drawn. A missing or empty "rate" clears the detail text.
        if (((Integer) this.items.get(i).get("status")) == 4) {
            selectedPosition = i;
            Object rate = item.get("rate");
            if (rate == null || "".equals(rate.toString())) {
                holder.detailView.setText("");
            } else {
                holder.detailView.setText("" + rate.toString());
            }
        }
        // Only the last row hides its divider; the else branch is needed because the view may be
        // recycled.
        if (i == this.items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // A non-empty "images" value is loaded with the "common" argument; otherwise the image is
        // cleared so a recycled row does not show an earlier picture.
        if (this.items.get(i).get("images") != null
                && !TextUtils.isEmpty(this.items.get(i).get("images")
                        .toString())) {
            holder.thumbView.loadImage(
                    this.items.get(i).get("images").toString(), "common");
        } else {
            holder.thumbView.setImageDrawable(null);
            holder.thumbView.setBackgroundResource(R.drawable.default_bg);
        }
        return v;
    }

}
