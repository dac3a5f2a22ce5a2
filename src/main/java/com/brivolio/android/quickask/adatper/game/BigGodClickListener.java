/*
 * Starts BgRecommendActivity for one grid entry, passing its manito_id, nick_name, game_id and
 * game_name as string extras under the keys mid, bgName, game_id and gameName.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;
import com.brivolio.android.quickask.bean.biggod.BigGod;

class BigGodClickListener implements View.OnClickListener {

    final int position;
    final BigGodAdapter adapter;

    BigGodClickListener(BigGodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    public void onClick(View view) {
        Intent intent=new Intent();
        intent.setClass(adapter.context, BgRecommendActivity.class);
        Bundle bd=new Bundle();
		// The entry is read by the stored index at click time, so it is whatever the adapter's
		// list holds at that position now.
		BigGod god = adapter.gods.get(position);
		bd.putString("mid", god.manito_id);
		bd.putString("bgName", god.nick_name);
		bd.putString("game_id", god.game_id);
		bd.putString("gameName", god.game_name);
		intent.putExtras(bd);
		adapter.context.startActivity(intent);

    }
}
