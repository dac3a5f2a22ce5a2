/*
 * Lists medals from the given ArrayList. Each row shows the medal's big bitmap from
 * MedalBitmapLoader, its description as the title, and an obtained or not-obtained status. The
 * status comes from matching the medal id against the obtainedIds array through containsSubstring.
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
import com.brivolio.android.quickask.bean.biggod.BgLevelMedalList.Medal;
import com.brivolio.android.quickask.utils.medal.MedalBitmapLoader;

import java.util.ArrayList;

public class MedalAdapter extends BaseListAdapter {

	private ArrayList<Medal> medals;

	private LayoutInflater inflater;

	private Context context;
	private String[] obtainedIds;

	public MedalAdapter(Context context, ArrayList<Medal> medals, String[] obtainedIds) {
		super(context, medals);
		this.medals = medals;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.obtainedIds = obtainedIds;
	}

    //判断是否包含（）
	public static boolean  containsSubstring(String[] strings,String obtainedIds) {
        // Matches by exact equality, not by substring, and stops at the first hit: {"3","7"} with
        // "7" gives true, but with "77" gives false. An empty array gives false, while a null
        // array or a null element throws.
        boolean result = false;
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(obtainedIds)){
                result = true;
                break;
            }
        }
        return result;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MedalHolder viewHolder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.medal_item, null);
			viewHolder = new MedalHolder();
			viewHolder.picture = (ImageView) convertView.findViewById(R.id.picture);
			viewHolder.title = (TextView) convertView.findViewById(R.id.medal_title);
			viewHolder.status = (TextView) convertView.findViewById(R.id.medal_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MedalHolder) convertView.getTag();
		}

		Medal medal = medals.get(position);
        Bitmap bitmap = MedalBitmapLoader.loadMedalBigBitmap(context, medal.id );
        viewHolder.picture.setImageBitmap(bitmap);

		viewHolder.title.setText(medal.description);

        // Both branches set the status text so that a recycled row never keeps the previous
        // medal's status.
        if (containsSubstring(obtainedIds, medal.id )) {
            viewHolder.status.setText("已经获取");
		}else{
            viewHolder.status.setText("未获取");
        }


		return convertView;
	}

}
