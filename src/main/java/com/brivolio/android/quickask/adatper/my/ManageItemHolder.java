/*
 * Holds the views of one ManageItemAdapter row; it is stored as the row's tag, so a recycled row
 * is rebound without repeated view lookups.
 */
package com.brivolio.android.quickask.adatper.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.view.imageview.QuickAskSmartImageView;

class ManageItemHolder {
    TextView titleView;
    TextView detailView;
    TextView sizeView;

    ImageView checkIcon;

    QuickAskSmartImageView thumbView;

    View dividerView;
}
