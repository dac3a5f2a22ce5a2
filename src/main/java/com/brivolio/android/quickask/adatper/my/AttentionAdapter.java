/*
 * Binds each Attention entry to a list row that shows an avatar, a nickname and a state button.
 * Row views are reused through an AttentionHolder kept in the view tag. A tap on the avatar goes
 * to AttentionOpenListener and a tap on the state button goes to AttentionToggleListener. Both
 * listeners are built with this adapter and the row position, and they read its activity and
 * attentions fields directly, so those fields must stay package-visible and must hold the same
 * list the adapter shows.
 */
package com.brivolio.android.quickask.adatper.my;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.my.MyAttentionActivity;
import com.brivolio.android.quickask.base.BaseListAdapter;
import com.brivolio.android.quickask.bean.my.AttentionList.Attention;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BaseListAdapter {

	/**
	 * Typed as MyAttentionActivity, not a plain Context, because AttentionToggleListener calls
	 * addAttention and cancelAttention on it.
	 */
	MyAttentionActivity activity = null;
	List<Attention> attentions = null;

	/**
	 * The raw list is assigned to a List<Attention> without a check, so an element of another type
	 * only fails with ClassCastException when getView or a listener reads it.
	 */
	public AttentionAdapter(MyAttentionActivity context, List list) {
		super(context, list);
		this.activity = context;
		this.attentions = list;
		// 取得sdcard文件路径
		Environment.getExternalStorageDirectory().toString();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AttentionHolder holder = null;
		// A view is inflated and looked up only when none is passed in; a recycled view brings the
		// holder from its tag, so every row property below is set again on each call.
		if (convertView == null) {
			holder = new AttentionHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.attention_list_item, parent, false);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.nick_name);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.attention_state);
			holder.headerDivider = convertView
					.findViewById(R.id.attention_divider);
			holder.bottomDivider = convertView
					.findViewById(R.id.divider_bottom);
			convertView.setTag(holder);
		} else {
			holder = (AttentionHolder) convertView.getTag();
		}
		// 头像
		holder.avatar.setImageUrl(attentions.get(position).img);
		// 用户名
		holder.nameView.setText(attentions.get(position).nick_name);
		// 点击头像方法
		holder.avatar
				.setOnClickListener(new AttentionOpenListener(this, position));
		// 状态
		if ("1".equals(attentions.get(position).state)) {
			// State "1" gets grey text and the pressed background, and state "0" gets darker grey
			// and the normal background; any other state value changes none of the three here.
			holder.stateView.setText("已关注");
			holder.stateView.setTextColor(activity.getResources().getColor(
					R.color.grey));
			holder.stateView.setBackgroundResource(R.drawable.attention_pressed);
		} else if ("0".equals(attentions.get(position).state)) {
			holder.stateView.setText("已取消");
			holder.stateView.setTextColor(activity.getResources().getColor(
					R.color.darker_grey));
			holder.stateView.setBackgroundResource(R.drawable.attention_normal);
		}
		// 状态改变方法
		holder.stateView
				.setOnClickListener(new AttentionToggleListener(this, position));

		// Only the last row hides its bottom divider; the else branch is needed because a recycled
		// view may have been the last row before.
		if (position == attentions.size() - 1) {
			holder.bottomDivider.setVisibility(View.GONE);
		} else {
			holder.bottomDivider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
