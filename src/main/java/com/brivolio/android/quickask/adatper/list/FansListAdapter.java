package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.FansList$Fans;
import com.brivolio.android.quickask.view.CircularImage.CircleImageViewNoSmart;

import java.util.List;

/**
 * List of fans showing a nickname and an avatar loaded through the shared image loader.
 */
public class FansListAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private List<FansList$Fans> fans;
    private Context context;
    private g_2 imageLoader;
    private d_2 displayOptions;

    public FansListAdapter(Context context, List<FansList$Fans> items) {
        super(context,items);
        this.inflater = LayoutInflater.from(context);
        this.fans = items;
        this.context = context;
        this.imageLoader = g_2.a();
        // Resource 2130837771 is set for all three image slots, and RGB_565 halves memory per
        // pixel compared with ARGB_8888.
        this.displayOptions = new f_2().b(2130837771).c(2130837771).d(2130837771).a(true).c(true).d(true).a(Bitmap.Config.RGB_565).a();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FanViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(2130903060, null);
            holder = new FanViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.avatar = (CircleImageViewNoSmart) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (FanViewHolder) convertView.getTag();
        }

        FansList$Fans fan = (FansList$Fans) this.fans.get(position);
        holder.nickname.setText(fan.nickname);
        // Every bind requests the photo again for the recycled avatar view.
        this.imageLoader.a(fan.photo, holder.avatar, this.displayOptions);
        return convertView;
    }
}
