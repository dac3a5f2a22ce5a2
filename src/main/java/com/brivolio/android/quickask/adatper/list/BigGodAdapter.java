/*
 * Builds the rows for a list of BigGod entries, reusing a BigGodHolder cached in each row view's
 * tag. Each row shows the avatar, nickname, description, a level bitmap from LevelBitmapLoader and
 * an online icon, plus a VIP avatar and chat label toggled by private_chat_status. Tapping the
 * avatar opens BgRecommendActivity with the BigGod at that position and the current gameId and
 * gameName. setGameId and setGameName can change those two values between clicks.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.biggod.BgRecommendActivity;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.biggod.BigGod;
import com.brivolio.android.quickask.utils.medal.LevelBitmapLoader;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.List;

public class BigGodAdapter extends BaseListAdapter {

	private LayoutInflater inflater;

	List<BigGod> gods;

	private Context context;

	/**
	 * These fields are read when a click happens, not when a row is bound, so the setters below
	 * also affect rows already on screen.
	 */
	String gameId;
	String gameName;

	public BigGodAdapter(Context context, List<BigGod> gods, String gameId,
			String gameName) {
		super(context, gods);
		this.inflater = LayoutInflater.from(context);
		this.gods = gods;
		this.context = context;
		this.gameId = gameId;
		this.gameName = gameName;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BigGodHolder viewHolder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.recomm_bg_item, null);
			viewHolder = new BigGodHolder();

			viewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.avatar);

			// VIP头像
			viewHolder.vipAvatar = (CircleImageView) convertView
					.findViewById(R.id.vip_avatar);
			viewHolder.nickName = (TextView) convertView
					.findViewById(R.id.nick_name);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.description);
			viewHolder.levelIcon = (ImageView) convertView
					.findViewById(R.id.manito_level);
			viewHolder.stateIcon = (ImageView) convertView
					.findViewById(R.id.online_state);

			viewHolder.chatLayer = convertView.findViewById(R.id.chat_layer);

			viewHolder.itemDivider = convertView.findViewById(R.id.item_divider);
			viewHolder.topDivider = convertView.findViewById(R.id.top_divider);

			viewHolder.chatLabel = (TextView) convertView
					.findViewById(R.id.click_to_showName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BigGodHolder) convertView.getTag();
		}

		// Resets the avatar to the default icon before applying the new URL, so a recycled view
		// does not start from the previous user's image.
		viewHolder.avatar.setImageResource(R.drawable.bg_default_icon);

		BigGod god = gods.get(position);
		viewHolder.avatar.setImageUrl(god.img);
		viewHolder.nickName.setText(god.nick_name);
		viewHolder.description.setText(god.description);

		// 是否显示 VIP 头像
		if (god.private_chat_status.equals("1")) {
			viewHolder.chatLabel.setVisibility(View.INVISIBLE); // 注意：View.INVISIBLE：是隐藏，并且位置保留
			viewHolder.vipAvatar.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.chatLabel.setVisibility(View.VISIBLE);
			viewHolder.vipAvatar.setVisibility(View.VISIBLE);
		}

		// The level bitmap is reloaded and set on every bind, so a recycled row always shows this
		// god's level.
		Bitmap bitmap = LevelBitmapLoader.loadLevelBitmap(context,
				god.manito_level);
		viewHolder.levelIcon.setImageBitmap(bitmap);

		// A new listener is attached on each bind with the current position, replacing the one
		// left by the row's previous use.
		viewHolder.avatar.setOnClickListener(new BigGodClickListener(position));

		// Made visible for online users and hidden otherwise, so a recycled row does not keep
		// showing the online icon for an offline user.
		if ("1".equals(god.getState())) { // 在线
			viewHolder.stateIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.stateIcon.setVisibility(View.INVISIBLE);
		}

		// Only the first row shows both dividers: position 0 sets them VISIBLE, while position 3,
		// for example, sets them GONE so they take no space.
		if (position == 0) {
			viewHolder.itemDivider.setVisibility(View.VISIBLE);
			viewHolder.topDivider.setVisibility(View.VISIBLE);
		} else {
			viewHolder.itemDivider.setVisibility(View.GONE);
			viewHolder.topDivider.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Keeps only the index, so the click opens whatever BigGod sits at that index in gods when the
	 * tap happens.
	 */
	class BigGodClickListener implements OnClickListener {

		private int position;

		BigGodClickListener(int i) {
			this.position = i;
		}

		@Override
		public void onClick(View arg0) {

			Intent intent = new Intent();
			// uses the context held by the base adapter
			intent.setClass(BigGodAdapter.this.mContext, BgRecommendActivity.class);
			Bundle bundle = new Bundle();

			BigGod detail = gods.get(position);

			// putExtra needs BigGod to be Serializable or Parcelable for this call to resolve.
			intent.putExtra("bgDetail", detail);
			intent.putExtra("game_id", gameId);
			intent.putExtra("gameName", gameName);

			// mid and the nickname go into a Bundle that putExtras merges into the intent, so the
			// activity reads them as ordinary extras next to the ones above.
			bundle.putString("mid", detail.mid);
			bundle.putString("bgName", detail.nick_name);
			intent.putExtras(bundle);
			BigGodAdapter.this.mContext.startActivity(intent);
		}

	}

}
