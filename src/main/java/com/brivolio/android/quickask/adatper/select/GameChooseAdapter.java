/*
 * Adapter for choosing games: each row shows a game's name and a circular avatar. A chosen game
 * gets an opaque coloured 3 dp border and a visible selection icon; any other game gets a fully
 * transparent border of the same width and a hidden icon. The same list goes to BaseListAdapter
 * and is kept here for binding. A new row is inflated only when no recycled view is given, and its
 * views are cached in a GameItemHolder kept in the tag.
 */
package com.brivolio.android.quickask.adatper.select;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.ArrayList;

public class GameChooseAdapter extends BaseListAdapter {

    private LayoutInflater inflater;
    private ArrayList<Game> games = new ArrayList<Game>();
    private Context context;

    public GameChooseAdapter(Context context, ArrayList<Game> games) {
        super(context, games);
        inflater = LayoutInflater.from(context);
        // Replaces the empty list from the field initializer with the caller's list, kept by
        // reference.
        this.games = games;
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        GameItemHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_game, null);
            holder = new GameItemHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.chooseIcon = (ImageView) view.findViewById(R.id.icon_select);

            view.setTag(holder);
        } else {
            holder = (GameItemHolder) view.getTag();
        }
        // Read again on each bind, so a recycled row reflects the current game and its chosen
        // state.
        Game item = games.get(position);
        holder.nameView.setText(item.name);
        // Both branches set the border colour, width and icon visibility, so a recycled row never
        // keeps a previous game's chosen look.
        if (item.getIsChoose()) {
            holder.avatar.setBorderColor(Color.parseColor("#ee4133"));
            holder.avatar.setBorderWidth(AppUtil.dpToPx(context, 3.0F));
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            // A fully transparent colour keeps the 3 dp border width, so chosen and unchosen
            // avatars stay the same size.
            holder.avatar.setBorderColor(Color.parseColor("#00000000"));
            holder.avatar.setBorderWidth(AppUtil.dpToPx(context, 3.0F));
            holder.chooseIcon.setVisibility(View.GONE);
        }


        return view;
    }

}
