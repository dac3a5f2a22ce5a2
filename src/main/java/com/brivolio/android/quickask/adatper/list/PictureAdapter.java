/*
 * Shows one image per string in the pictures array. Each string is passed to MedalBitmapLoader for
 * a small bitmap, which is set on the row's ImageView, and rows are recycled through a
 * PictureHolder tag. Count, item and id map straight onto the array: getItem returns the string
 * and getItemId the position.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.utils.medal.MedalBitmapLoader;

public class PictureAdapter extends BaseAdapter {
    /**
     * The caller's array is kept by reference. Its contents may change, but the row count stays
     * fixed at its length.
     */
    private String[] pictures;
    private LayoutInflater inflater;
    private Context context;

    public PictureAdapter(Context context, String[] pictures) {
        this.pictures = pictures;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array here would throw, so the constructor must receive a non-null array.
        return pictures.length;
    }

    @Override
    public Object getItem(int position) {
        return pictures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater
                    .inflate(R.layout.game_picture_item, null);
            holder = new PictureHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.picture);
            convertView.setTag(holder);
        } else {
            holder = (PictureHolder) convertView.getTag();
        }

        String picture = pictures[position];
        Bitmap bitmap = MedalBitmapLoader.loadMedalSmallBitmap(context, picture );
        holder.picture.setImageBitmap(bitmap);
        return convertView;
    }

}
