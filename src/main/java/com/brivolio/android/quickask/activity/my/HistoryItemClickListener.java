/*
 * Opens BgQuickAskActivity for a tapped question-history entry. It passes a BigGod built from the
 * entry's image, level, mid and nickname, plus the game id and name and flags marking the request
 * as coming from history.
 */
package com.brivolio.android.quickask.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.biggod.BgQuickAskActivity;
import com.brivolio.android.quickask.bean.biggod.BigGod;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyQuestionHistoryActivity activity;

    HistoryItemClickListener(MyQuestionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BgQuickAskActivity.class);

        // Only these four fields are copied into the new BigGod; nothing else from the history
        // entry reaches it.
        BigGod bg = new BigGod();
        bg.setImg(activity.histories.get(position)
                .img);
        bg.setManito_level(activity.histories
                .get(position).manito_level);
        bg.setMid(activity.histories
                .get(position).mid);
        bg.setNick_name(activity.histories
                .get(position).nick_name);

        intent.putExtra("bgDetail", bg);
        intent.putExtra("isFromExpert", true);

        intent.putExtra("is_history", true);
        intent.putExtra("game_id", activity.histories
                .get(position).game_id);
        intent.putExtra("game_name", activity.histories
                .get(position).game_name);
        // Hide the new-message marker of the tapped item
        if (view.findViewById(R.id.new_message_tip) != null) {
            // Only the row's view changes; the matching entry in histories is left as it is.
            view.findViewById(R.id.new_message_tip).setVisibility(View.GONE);
        }

        activity.startActivity(intent);
    }
}
