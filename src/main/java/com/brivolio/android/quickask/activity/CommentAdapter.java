/*
 * Adapter that shows the video activity's comments list as rows. The count and each row's content
 * are read straight from activity.comments, so callers must change that list and then call
 * notifyDataSetChanged, as CommentLoadCallback does. Each row keeps a CommentViewHolder in its
 * view tag, so findViewById runs only when a row is first inflated.
 */
package com.brivolio.android.quickask.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class CommentAdapter extends BaseAdapter {

	final VideoViewPlayingActivity activity;

	CommentAdapter(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder viewHolder = null;
		// A recycled row already has its holder in the tag. Only a fresh row inflates the layout
		// and looks up its four views.
		if (convertView == null) {
			viewHolder = new CommentViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.comment_comment_item_list, null);
			viewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.comment_comment_item_avatar);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.comment_comment_item_user_name);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.comment_comment_item_post_time);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.comment_comment_item_comment_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}
		// The avatar is hidden on every bind, so the circle image never appears in this list.
		viewHolder.avatar.setVisibility(View.GONE);
		// A name that is null or empty falls back to a fixed placeholder label. TextUtils.isEmpty
		// alone would also catch null.
		if (activity.comments.get(position).uname != null
				&& !TextUtils.isEmpty(activity.comments.get(position).uname))
			viewHolder.name.setText(activity.comments.get(position).uname);
		else {
			viewHolder.name.setText("1006用户");
		}
		// All three text colors are forced to white on every bind instead of coming from the
		// layout.
		viewHolder.name.setTextColor(Color.WHITE);
		viewHolder.content.setText(activity.comments.get(position).con);
		viewHolder.content.setTextColor(Color.WHITE);
		viewHolder.time.setText(activity.comments.get(position).time);
		viewHolder.time.setTextColor(Color.WHITE);

		return convertView;
	}
}
