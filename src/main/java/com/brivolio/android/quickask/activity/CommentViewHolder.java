/*
 * Holds the avatar and the three text views of one comment row; CommentAdapter stores it in the
 * row's tag.
 */
package com.brivolio.android.quickask.activity;

import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class CommentViewHolder {
	final VideoViewPlayingActivity activity;
	
	CommentViewHolder(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	
	CircleImageView avatar;
	TextView name, time, content;
}
