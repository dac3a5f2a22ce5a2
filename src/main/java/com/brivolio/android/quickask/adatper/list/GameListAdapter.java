/*
 * Shows each Game's name in a game_list_item row; the base adapter receives the same list. getView
 * inflates a row only when no recycled view is offered. It keeps the header TextView in a
 * HeaderViewHolder tag, so recycled rows skip the lookup.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.Game;

import java.util.List;

public class GameListAdapter extends BaseListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The same list given to the base class, read here by position.
	 */
	private List<Game> games;
	
	public GameListAdapter(Context context, List<Game> list) {
		super(context, list);
		this.inflater = LayoutInflater.from(context);
		this.games = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.game_list_item, null);
			holder = new HeaderViewHolder();
			holder.headerText = (TextView) convertView
					.findViewById(R.id.header_text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		Game game = games.get(position);
		holder.headerText.setText(game.name);
		return convertView;
	}


}
