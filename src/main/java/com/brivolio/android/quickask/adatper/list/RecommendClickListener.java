/*
 * Opens BgRecommendActivity for the user behind a chat message when its view is tapped.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;
import com.brivolio.android.quickask.bean.biggod.MessageContext;

class RecommendClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final MessageContext message;

    RecommendClickListener(ChatAdapter adapter, MessageContext messageContext) {
        this.adapter = adapter;
        this.message = messageContext;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, BgRecommendActivity.class);
        // The message's a_user_id is sent under the "mid" extra key.
        i.putExtra("mid", this.message.a_user_id);
        this.adapter.context.startActivity(i);
    }
}
