/*
 * Adapter showing one row per game, each row's text view filled with that game's name. A row is
 * inflated only when no recycled view is offered, and its NameHolder is kept in the view's tag so
 * later binds skip the view lookup.
 */
package com.brivolio.android.quickask.adatper.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.Game;

import java.util.List;

public class GameNameAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Game> games;

    public GameNameAdapter(Context context, List<Game> games) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference, so later changes to it show once the list is
        // redrawn.
        this.games = games;
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID names a slot rather than a particular game.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        NameHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_game_name, null);
            holder = new NameHolder();
            holder.nameView = (TextView) view.findViewById(R.id.game_name);
            view.setTag(holder);
        } else {
            holder = (NameHolder) view.getTag();
        }
        // Read from the list on every bind, so a recycled row always shows the game now at this
        // position.
        String item = games.get(position).name;
        holder.nameView.setText(item);
        return view;
    }
}
