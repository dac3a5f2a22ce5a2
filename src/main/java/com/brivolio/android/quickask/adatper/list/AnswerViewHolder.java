/*
 * Caches an answer row's views so AnswersAdapter binds them without lookups and
 * AnswerClickListener can restyle the tapped row.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AnswerViewHolder {
    RelativeLayout container;
    TextView gameName;

    TextView questionText;
    TextView answerText;
    TextView timeText;//时间
    TextView viewCountText;//访问量
    TextView rightCountText;
}
