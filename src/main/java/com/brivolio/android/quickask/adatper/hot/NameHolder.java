/*
 * View holder GameNameAdapter keeps in each row's tag for the name text.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.widget.TextView;

class NameHolder {
    TextView nameView;
}
