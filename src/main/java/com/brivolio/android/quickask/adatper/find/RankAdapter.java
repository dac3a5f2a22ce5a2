/*
 * Binds a list of ranking entries to rows, each showing the nickname, daily answer count, follower
 * count and change in position. The first three positions get an enlarged avatar with a coloured
 * border and a numbered badge, shrinking from 64 to 58 to 52 dp. Every later row hides the avatar
 * and shows the rank text in a 40 dp box instead. The change string is shown with a plus or minus
 * icon and colour, or as "--" when it is exactly "0".
 */
package com.brivolio.android.quickask.adatper.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.find.RankList.Rank;
import com.brivolio.android.quickask.utils.AppUtil;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.ArrayList;

/**
 * 排行榜页面Adapter
 */
public class RankAdapter extends BaseAdapter {
	private ArrayList<Rank> items = new ArrayList<Rank>();
	private Context context;
	/**
	 * Both icons are created once in the constructor, sized to 12 dp, and shared by every row's
	 * change label.
	 */
	private Drawable plusDrawable;
	private Drawable minusDrawable;

	public RankAdapter(Context context, ArrayList<Rank> items) {
		this.context = context;
		this.items = items;
		plusDrawable = context.getApplicationContext().getResources()
				.getDrawable(R.drawable.plus);
		minusDrawable = context.getApplicationContext().getResources()
				.getDrawable(R.drawable.minus);
		// setCompoundDrawables draws each icon with its own bounds, so without these calls the
		// icons would have no size.
		plusDrawable.setBounds(0, 0, AppUtil.dpToPx(context, 12),
				AppUtil.dpToPx(context, 12));
		minusDrawable.setBounds(0, 0, AppUtil.dpToPx(context, 12),
				AppUtil.dpToPx(context, 12));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Rank object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final Rank item = items.get(index);

		final RankViewHolder holder;

		// A row is inflated only when no view is recycled; the holder stored as the tag saves
		// repeated findViewById calls.
		if (convertView == null) {
			holder = new RankViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fm_rank_item, parent, false);

			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.rank_avatar_helper);
			holder.rangeView = (TextView) convertView
					.findViewById(R.id.rank_range_num);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.rank_nickname);
			holder.numView = (TextView) convertView
					.findViewById(R.id.rank_answer_num);
			holder.focusView = (TextView) convertView
					.findViewById(R.id.rank_focus_user);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.rank_item_content_rank);
			holder.avatarContainer = (RelativeLayout) convertView
					.findViewById(R.id.rank_item_avatar_layout);
			holder.rankBadge = (Button) convertView
					.findViewById(R.id.btn_rank_item_badge);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		// Each branch sets visibility, container size and badge in full, so a recycled row from
		// another position keeps none of its old look.
		if (index == 0) {
			holder.avatarView.setBorderColor(Color.parseColor("#f23325"));
			holder.avatarView.setBorderWidth(AppUtil.dpToPx(context, 3));
			holder.rankView.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.avatarView.setImageUrl(item.avatar);
			ViewGroup.LayoutParams params = holder.avatarContainer
					.getLayoutParams();
			params.height = AppUtil.dpToPx(context, 64);
			params.width = AppUtil.dpToPx(context, 64);
			holder.avatarContainer.setLayoutParams(params);
			holder.rankBadge.setVisibility(View.VISIBLE);
			holder.rankBadge.setText("1");
			holder.rankBadge.setBackgroundResource(R.drawable.rank_badg_1);
		} else if (index == 1) {
			holder.avatarView.setBorderColor(Color.parseColor("#45d5d9"));
			holder.avatarView.setBorderWidth(AppUtil.dpToPx(context, 3));
			holder.rankView.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.avatarView.setImageUrl(item.avatar);
			ViewGroup.LayoutParams params = holder.avatarContainer
					.getLayoutParams();
			params.height = AppUtil.dpToPx(context, 58);
			params.width = AppUtil.dpToPx(context, 58);
			holder.avatarContainer.setLayoutParams(params);
			holder.rankBadge.setVisibility(View.VISIBLE);
			holder.rankBadge.setText("2");
			holder.rankBadge.setBackgroundResource(R.drawable.rank_badg_2);
		} else if (index == 2) {
			holder.avatarView.setBorderColor(Color.parseColor("#2bcb84"));
			holder.avatarView.setBorderWidth(AppUtil.dpToPx(context, 3));
			holder.rankView.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.avatarView.setImageUrl(item.avatar);
			ViewGroup.LayoutParams params = holder.avatarContainer
					.getLayoutParams();
			params.height = AppUtil.dpToPx(context, 52);
			params.width = AppUtil.dpToPx(context, 52);
			holder.avatarContainer.setLayoutParams(params);
			holder.rankBadge.setVisibility(View.VISIBLE);
			holder.rankBadge.setText("3");
			holder.rankBadge.setBackgroundResource(R.drawable.rank_badg_3);
		} else {
			holder.avatarView.setVisibility(View.GONE);
			holder.rankView.setVisibility(View.VISIBLE);
			holder.rankBadge.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = holder.avatarContainer
					.getLayoutParams();
			params.height = AppUtil.dpToPx(context, 40);
			params.width = AppUtil.dpToPx(context, 40);
			holder.avatarContainer.setLayoutParams(params);
		}

		// Runs after the url was handed to the avatar view, so an entry with a null or empty
		// avatar shows the bundled portrait instead.
		if (TextUtils.isEmpty(item.avatar)) {
			Bitmap portrait = BitmapFactory.decodeResource(context
					.getApplicationContext().getResources(),
					R.drawable.home_portrait);
			holder.avatarView.setImageBitmap(portrait);
		}

		holder.nicknameView.setText(item.nickname + "");
		holder.rankView.setText(item.rank + "");
		holder.numView.setText("日回答量: " + item.num);

		// The checks run in order. "+2" is shown as it is with the up icon, "0" becomes "--" with
		// no icon, and "-3" is shown with the down icon. Anything else, such as "5", is shown as
		// rising.
		if (item.range.contains("+")) {
			holder.rangeView.setText(item.range + "");
			holder.rangeView.setCompoundDrawables(plusDrawable, null, null, null);
			holder.rangeView.setTextColor(context.getResources().getColor(R.color.rank_range_up));
		} else if (item.range.contains("0") && item.range.length() == 1) {
			holder.rangeView.setText("--");
			holder.rangeView.setCompoundDrawables(null, null, null, null);
			holder.rangeView.setTextColor(context.getResources().getColor(R.color.light_black));
		} else if (item.range.contains("-")) {
			// substring(1) drops the leading character, so "-3" becomes "3" beside the minus icon.
			holder.rangeView.setText(item.range.substring(1) + "");
			holder.rangeView.setCompoundDrawables(minusDrawable, null, null, null);
			holder.rangeView.setTextColor(context.getResources().getColor(R.color.rank_range_down));
		}else{
			holder.rangeView.setText(item.range + "");
			holder.rangeView.setCompoundDrawables(plusDrawable, null, null, null);
			holder.rangeView.setTextColor(context.getResources().getColor(R.color.rank_range_up));
		}

		holder.focusView.setText("关注: " + item.focused_num);
		
		return convertView;
	}
}
