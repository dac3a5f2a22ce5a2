/*
 * Caches a medal row's icon, name and description views between binds.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.ImageView;
import android.widget.TextView;

class LevelMedalViewHolder {
    ImageView medalIcon;
    TextView levelName;
    TextView levelDescription;
}
