/*
 * Caches the child views of one gv_quick_answer row, so AnswerListAdapter avoids findViewById on
 * recycled rows.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class AnswerViewHolder {
    TextView label;
    TextView questionView;
    TextView answerView;
    TextView timeView;
    TextView viewCountView;
    TextView rightCountView;
    SmartImageView image;
}
