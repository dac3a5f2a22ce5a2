/*
 * Shows level medals, with one icon, name and description per row; rows are recycled through a
 * LevelMedalViewHolder kept in the view tag. On each bind, LevelBitmapLoader produces the icon
 * bitmap from the level id, on whatever thread calls getView.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.BgLevelMedalList;
import com.brivolio.android.quickask.utils.medal.LevelBitmapLoader;

import java.util.ArrayList;

public class LevelMedalAdapter extends BaseListAdapter {
    private ArrayList<BgLevelMedalList.Level> levels;
    private LayoutInflater inflater;
    private Context context;

    public LevelMedalAdapter(Context context, ArrayList<BgLevelMedalList.Level> items) {
        super(context,items);
        this.levels = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before inflation, so a position outside the list throws before any view
        // work happens.
        BgLevelMedalList.Level level = this.levels.get(position);

        LevelMedalViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_level_medal, null);
            holder = new LevelMedalViewHolder();
            holder.medalIcon = (ImageView) convertView.findViewById(R.id.medal_icon);
            holder.levelName = (TextView) convertView.findViewById(R.id.level_name);
            holder.levelDescription = (TextView) convertView.findViewById(R.id.level_description);
            convertView.setTag(holder);
        } else {
            holder = (LevelMedalViewHolder) convertView.getTag();
        }

        // Load image
        Bitmap bitmap = LevelBitmapLoader.loadLevelBitmap(this.context, level.id);
        holder.medalIcon.setImageBitmap(bitmap);
        holder.levelName.setText(level.name);
        holder.levelDescription.setText(level.description);
        return convertView;
    }
}
