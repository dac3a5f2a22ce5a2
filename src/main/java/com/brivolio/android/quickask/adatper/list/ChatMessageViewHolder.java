/*
 * Caches every view of one chat row so ChatAdapter finds them once per inflated row. These cover
 * both the left and right sides, the text, image and audio content, and the progress and play or
 * retry controls.
 */
package com.brivolio.android.quickask.adatper.list;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

class ChatMessageViewHolder {
    /**
     * Set once at construction; the holder keeps this adapter for its whole lifetime.
     */
    final ChatAdapter adapter;
    CircleImageView avatar;
    RelativeLayout bubbleLayout;
    LinearLayout audioContainer;
    TextView contentText;
    RelativeLayout contentLayout;
    LinearLayout imageContainer;
    ImageView contentImage;
    TextView timeText;
    TextView nameText;
    LinearLayout leftContainer;
    LinearLayout rightContainer;
    ProgressBar sendingBar;
    ProgressBar loadingBar;
    ImageButton playButton;
    ImageButton retryButton;

    ChatMessageViewHolder(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
