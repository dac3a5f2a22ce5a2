package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.VideoViewPlayingActivity;
import com.brivolio.android.quickask.download.HistoryRecorder;
import com.brivolio.android.quickask.utils.StorageUtils;

import java.util.HashMap;

class CacheItemClickListener implements AdapterView.OnItemClickListener {
    final CacheActivity activity;

    CacheItemClickListener(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // downloadedEditMode, downloadedChecked and downloadedItems are static on CacheActivity,
        // so this state is shared beyond this listener.
        if (CacheActivity.downloadedEditMode) {
            if (CacheActivity.downloadedChecked == null) {
                CacheActivity.downloadedChecked = new HashMap<>();
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.download_album_check_icon);
            activity.selectAllDownloadedButton.setText("全选");

            // A position with no entry counts as unselected, so the first tap on a row selects it.
            if ((CacheActivity.downloadedChecked.get(position) == null) || !(CacheActivity.downloadedChecked.get(position))) {
                imageView.setImageResource(R.drawable.choose_off);
                CacheActivity.downloadedItems.get(position)
                        .put("isDel", true);
                CacheActivity.downloadedChecked.put(position, true);
                activity.selectedDownloadedCount += 1;
            } else {
                imageView.setImageResource(R.drawable.choose_on);
                CacheActivity.downloadedItems.get(position)
                        .put("isDel", false);
                CacheActivity.downloadedChecked.put(position, false);
                activity.selectedDownloadedCount -= 1;
            }

            if (activity.selectedDownloadedCount == 0) {
                activity.deleteDownloadedButton.setText("删除");
            } else {
                // For example, with three rows selected the button reads "删除(3)".
                activity.deleteDownloadedButton.setText("删除" + "("
                        + activity.selectedDownloadedCount + ")");
            }
            activity.downloadedAdapter.notifyDataSetChanged();
        } else {
            // Item fields are read by key and cast. "status", "type" and "sid" must hold Integer
            // values, and "addr" and "title" must be non-null, or the cast or toString call
            // throws.
            if (((Integer) CacheActivity.downloadedItems.get(position)
                    .get("status")).intValue() != 5) {
                final int type = ((Integer) CacheActivity.downloadedItems.get(position)
                        .get("type")).intValue();
                final String vid = (String) CacheActivity.downloadedItems.get(position)
                        .get("vid");
                final int sid = ((Integer) CacheActivity.downloadedItems.get(position)
                        .get("sid")).intValue();
                final String add = CacheActivity.downloadedItems.get(position)
                        .get("addr").toString();
                final String name = CacheActivity.downloadedItems.get(position)
                        .get("title").toString();
                if (CacheActivity.downloadedItems.get(position).get("season_name") != null) {
                    CacheActivity.downloadedItems.get(position).get("season_name").toString();
                }

                Intent intent = new Intent(activity,
                        VideoViewPlayingActivity.class);
                String dir = StorageUtils.getDownloadDir(activity,
                        activity.getString(R.string.download_file_name));

                // With an empty directory string nothing is opened and no history entry is
                // written.
                if ("".equals(dir)) {
                    return;
                }

                String file_address = "";
                if (type == 1) {
                    file_address = "file://" + dir + vid + "/" + vid + ".m3u8";
                } else if (type == 2) {
                    file_address = "file://" + dir + vid + ".mp4";
                }

                if (file_address.equals("")) {
                    return;
                }

                // The history entry is written on its own thread, so the player starts without
                // waiting for it.
                new Thread(new HistoryRecorder(activity, "" + vid, name, add, "1")).start();

                // The player receives the local address plus fixed flags for local playback from
                // the cache page; the season name and the high and super address extras are sent
                // empty.
                intent.putExtra("local_address", file_address);
                intent.putExtra("stat", "1");
                intent.putExtra("vid", vid);
                intent.putExtra("name", name);
                intent.putExtra("addr", add);
                intent.putExtra("sid", sid);
                intent.putExtra("season_name", "");
                intent.putExtra("addr_high", "");
                intent.putExtra("addr_super", "");
                intent.putExtra("load", "1");
                intent.putExtra("islocal", true);
                intent.putExtra("cache_page", true);
                activity.startActivity(intent);
            } else {
                new AlertDialog.Builder(activity).setMessage("没有文件")
                        .setPositiveButton("sure", null).show();
            }
        }
    }
}
