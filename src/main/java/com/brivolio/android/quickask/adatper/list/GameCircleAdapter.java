/*
 * Shows games as circular avatars in a list and marks the chosen ones with a border. Each bind
 * picks the image source from game.images and sets the border from getIsChoose. Toggling a game's
 * choice and refreshing the adapter therefore redraws its ring.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.ArrayList;

public class GameCircleAdapter extends BaseListAdapter {
    /**
     * The empty list is only an initial value; the constructor replaces it with the caller's list.
     */
    private ArrayList<Game> games = new ArrayList();
    private LayoutInflater inflater;
    private Context context;

    public GameCircleAdapter(Context context, ArrayList<Game> items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        this.games = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleAvatarViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_game_circle, null);
            holder = new CircleAvatarViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.circle_avatar);
            convertView.setTag(holder);
        } else {
            holder = (CircleAvatarViewHolder) convertView.getTag();
        }

        Game game = this.games.get(position);
        // Only an exact empty string selects the bundled default image. Any other value, including
        // null, goes to setImageUrl.
        if  ("".equals(game.images)) {
            // The default bitmap is decoded from resources again on every bind of such a row.
            Bitmap mbmpTest = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img);
            holder.avatar.setImageBitmap(mbmpTest);
        } else {
            holder.avatar.setImageUrl(game.images);
        }

        if(game.getIsChoose()) {
            // A chosen game gets a 3dp opaque green ring, converted to pixels for the screen
            // density.
            holder.avatar.setBorderColor(Color.parseColor("#27a669"));
            holder.avatar.setBorderWidth(AppUtil.dpToPx(this.context, 3.0F));
        } else {
            // A game that is not chosen gets a transparent color and zero width. Both must be set
            // because a recycled view keeps the ring of the game it showed before.
            holder.avatar.setBorderColor(Color.parseColor("#00000000"));
            holder.avatar.setBorderWidth(AppUtil.dpToPx(this.context, 0.0F));
        }
        return convertView;
    }
}
