/*
 * Plays a video from the question detail screen. Each click builds a new VideoPlayerLauncher from
 * the activity's context and data type together with the video, text and extra given at
 * construction, then starts playback.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoShareClickListener implements View.OnClickListener {
    private final QuestionDetailActivity activity;
    private final Video video;
    private final String text;
    private final String extra;

    VideoShareClickListener(QuestionDetailActivity activity, Video video, String text, String extra) {
        this.activity = activity;
        this.video = video;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void onClick(View arg0) {
        VideoPlayerLauncher launcher = new VideoPlayerLauncher(activity.context, video, text, activity.dataType, extra);
        launcher.play();
    }
}
