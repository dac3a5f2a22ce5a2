/*
 * Caches a game row's pinyin header and name text views between binds.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.TextView;

class GameViewHolder {
    TextView pinyinHeader;
    TextView gameName;
}
