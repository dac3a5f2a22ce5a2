/*
 * Grid adapter for a list of BigGod entries. It reuses inflated cells through a BigGodViewHolder
 * stored as the view tag. Each bind fills the round image, nick name and game name. It also
 * attaches a new BigGodClickListener for that position, which reads the gods list back to start
 * BgRecommendActivity.
 */
package com.brivolio.android.quickask.adatper.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.List;

public class BigGodAdapter extends BaseListAdapter{

	/**
	 * The same list that is passed to the superclass; it is package-visible so BigGodClickListener
	 * can look up the tapped entry.
	 */
	List<BigGod> gods;

	private LayoutInflater inflater;
	private Context adapterContext;

	public BigGodAdapter(Context context, List<BigGod> list) {
		super(context, list);
		inflater = LayoutInflater.from(context);
		gods = list;
		this.adapterContext=context;
	}

	public View getView(final int position, View view, ViewGroup viewgroup) {
		BigGodViewHolder holder = null;
		if (view == null) {
			view = this.inflater.inflate(R.layout.biggod_gridview_item, null);
			holder = new BigGodViewHolder();
			holder.image = ((CircleImageView) view
					.findViewById(R.id.biggod_img));
			holder.name = ((TextView) view.findViewById(R.id.biggod_name));
			holder.game = ((TextView) view.findViewById(R.id.biggod_tag_d));
			view.setTag(holder);
		} else {
			holder = (BigGodViewHolder) view.getTag();
		}
		// The image is reset to the placeholder before the URL is applied, so a recycled cell
		// starts from it rather than from the previous entry's picture.
		holder.image.setImageResource(R.drawable.illust_q20);
		BigGod god = this.gods.get(position);
		holder.image.setImageUrl(
				god.img);

		holder.name.setText(god.nick_name);
		holder.game.setText(god.game_name);
		
		
		holder.image.setOnClickListener(new BigGodClickListener(this, position));
		return view;
	}
	
	
	
}
