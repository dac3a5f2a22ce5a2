/*
 * Plays a linked video from the question detail screen, with a fresh VideoPlayerLauncher for each
 * click.
 */
package com.brivolio.android.quickask.activity.head;

import android.view.View;

import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.utils.VideoPlayerLauncher;

class VideoShareLinkClickListener implements View.OnClickListener {
    private final QuestionDetailActivity activity;
    private final Video video;
    private final String text;
    private final String extra;

    VideoShareLinkClickListener(QuestionDetailActivity activity, Video video, String text, String extra) {
        this.activity = activity;
        this.video = video;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        // The stored extra is passed only when dataType is "1". Any other value, including null,
        // sends an empty string instead; the constant-first check keeps a null dataType from
        // throwing.
        if ("1".equals(activity.dataType)) {
            (new VideoPlayerLauncher(activity.context, video, text, activity.dataType, extra)).play();
        } else {
            (new VideoPlayerLauncher(activity.context, video, text, activity.dataType, "")).play();
        }
    }
}
