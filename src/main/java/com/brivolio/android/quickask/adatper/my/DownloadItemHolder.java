/*
 * Caches the child views of one row in the caching list so its adapter finds them once and reuses
 * them through the row's tag; it has no behaviour of its own.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

/**
 * 缓存中列表一行的控件, 放在行的tag里
 */
class DownloadItemHolder {
    TextView titleView;
    TextView percentView;
    TextView detailView;
    TextView sizeView;

    ImageView checkIcon;
    ImageView statusIcon;
    ProgressBar progressBar;

    QuickAskSmartImageView thumbView;

    View dividerView;
}
