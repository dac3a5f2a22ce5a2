/*
 * Starts a chat message's video on tap, first calling ChatAdapter.resetPlayer and then
 * VideoPlayerLauncher with mode 1.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoPlayClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final Video video;

    VideoPlayClickListener(ChatAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        this.adapter.resetPlayer();
        // A fresh launcher is built on each tap from the adapter's context and this video.
        new VideoPlayerLauncher(this.adapter.context, this.video, 1).play();
    }
}
