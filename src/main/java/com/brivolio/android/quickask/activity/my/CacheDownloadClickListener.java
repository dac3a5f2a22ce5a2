/*
 * Handles taps on CacheActivity's in-progress download list. In edit mode a tap toggles the row's
 * selection in the shared static map cacheChecked and the item's "isDel" flag, and keeps
 * selectedCacheCount and the delete button label in step. Outside edit mode it switches the item's
 * stored download status, checking the network before moving to status 3. It writes the new status
 * to downloadDao and the adapter, then starts DownloadService.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.download.DownloadManager;
import com.brivolio.android.quickask.utils.AppUtil;

import java.util.HashMap;

class CacheDownloadClickListener implements AdapterView.OnItemClickListener {
    final CacheActivity activity;

    CacheDownloadClickListener(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // cacheEditMode and cacheChecked are static on CacheActivity, so selection state is shared
        // by every listener instance and outlives this one.
        if (CacheActivity.cacheEditMode) {
            // The selection map is created lazily, on the first tap in edit mode.
            if (CacheActivity.cacheChecked == null) {
                CacheActivity.cacheChecked = new HashMap<>();
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.download_album_check_icon);
            // Any single toggle resets the select-all button label, whatever its previous text.
            this.activity.selectAllCacheButton.setText("全选");

            // A position with no entry counts as unselected, so the first tap on a row selects it.
            if ((CacheActivity.cacheChecked.get(position) == null) || !(CacheActivity.cacheChecked.get(position))) {
                imageView.setImageResource(R.drawable.choose_off);
                CacheActivity.cacheChecked.put(position, true);
                this.activity.cacheItems
                        .get(position).put("isDel", true);
                // The count follows each toggle. For example, selecting rows 0 and 2 and then
                // unselecting 0 leaves 1, and the delete button reads "删除(1)".
                this.activity.selectedCacheCount += 1;
            } else {
                imageView.setImageResource(R.drawable.choose_on);
                imageView.setTag(Integer.valueOf(R.drawable.choose_on));
                this.activity.cacheItems
                        .get(position).put("isDel", false);
                CacheActivity.cacheChecked.put(position, false);
                this.activity.selectedCacheCount -= 1;
            }

            if (this.activity.selectedCacheCount == 0)
                this.activity.deleteCacheButton.setText("删除");
            else {
                this.activity.deleteCacheButton.setText("删除" + "("
                        + this.activity.selectedCacheCount + ")");
            }

            this.activity.cacheAdapter.notifyDataSetChanged();
        } else {
            // Without an item list the tap does nothing.
            if ((this.activity.cacheItems == null) || (this.activity.cacheItems
                    .size() < position)) {
                return;
            }
            String vid = (String) this.activity.cacheItems
                    .get(position).get("vid");
            // The DAO's current status decides the new one: only status 2 moves to 3, and every
            // other status is set to 2. For example, status 4 becomes 2, which also stops the
            // DownloadManager below.
            int stat = this.activity.downloadDao.getStatus(vid);
            int state = 2;

            if (stat == 2) {
                SharedPreferences settings = this.activity
                        .getSharedPreferences("setting", Context.MODE_PRIVATE);
                Boolean mobileSetting = Boolean.valueOf(settings.getBoolean(
                        "network_setting", false));
                Context context = this.activity.getApplicationContext();
                int network = AppUtil.getActiveNetworkType(context);

                // No network, or mobile data while downloads over mobile data are disabled
                if (network == 0) {
                    // Each early return leaves the status unchanged in both the DAO and the
                    // adapter and skips starting the service; the toast handler receives message 0
                    // or 5.
                    this.activity.toastHandler.sendEmptyMessage(0);
                    return;
                }
                if ((network == 2) && (!mobileSetting)) {
                    this.activity.toastHandler.sendEmptyMessage(5);
                    return;
                }
                state = 3;
            }

            // The DAO and the adapter get the same value, so the row matches the stored status.
            this.activity.downloadDao.updateStatus(vid, state);
            this.activity.cacheAdapter.updateStatus(position, state);

            // The shared DownloadManager is stopped only when an item at status 4 was switched to
            // 2.
            if ((state == 2) && (stat == 4)) {
                DownloadManager downloadManager = DownloadManager
                        .getInstance(this.activity.getApplicationContext());
                downloadManager.stop();
            }
            // The service is started after every status change, in either direction.
            Intent service = new Intent(this.activity, DownloadService.class);
            this.activity.startService(service);
        }
    }
}
