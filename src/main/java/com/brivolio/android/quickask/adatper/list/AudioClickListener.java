/*
 * Plays a chat message's audio on tap. It uses the cached copy in the adapter's audioCacheDir when
 * one exists and downloads the audio otherwise. The cache file name comes from audioUrl through
 * AppUtil.getFileName, the same helper FileDownloadCallback uses to find a finished download under
 * audioCacheDir.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;
import android.widget.ProgressBar;

import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.utils.AppUtil;

import java.io.File;

class AudioClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String audioUrl;
    final MessageContext message;
    final int position;

    AudioClickListener(ChatAdapter adapter, String audioUrl, MessageContext messageContext, int position) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        this.message = messageContext;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (new File(this.adapter.audioCacheDir, AppUtil.getFileName(this.audioUrl)).exists()) {
            // For the row that is already playing, playAudio is called without resetPlayer, so
            // ChatAdapter decides what a repeat tap does.
            if (this.adapter.playingPosition == this.position) {
                this.adapter.playAudio(new File(this.adapter.audioCacheDir, AppUtil.getFileName(this.audioUrl)), this.position, v);
            } else {
                // For any other row, resetPlayer runs before the new file is played.
                this.adapter.resetPlayer();
                this.adapter.playAudio(new File(this.adapter.audioCacheDir, AppUtil.getFileName(this.audioUrl)), this.position, v);
            }
        } else {
            if (v instanceof ProgressBar) {
            }
            // Downloads the message's first audio link with showProgress set, so the callback
            // plays it once it arrives. An empty answer_audios list makes get(0) throw.
            this.adapter.downloadAudio(this.message.getAnswer_audios().get(0).getLink(), v, this.position, true);
        }
    }
}
