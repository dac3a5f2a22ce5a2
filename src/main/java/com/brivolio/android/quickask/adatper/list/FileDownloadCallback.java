package com.brivolio.android.quickask.adatper.list;

import android.view.View;
import android.widget.ProgressBar;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.h;
import com.brivolio.android.quickask.utils.AppUtil;

import java.io.File;

/**
 * Download callback for a chat audio file; when showProgress is set, it shows the bar on start and
 * plays the cached file on success.
 */
class FileDownloadCallback extends d<File> {
    final int position;
    final boolean showProgress;
    final String fileName;
    final ProgressBar progressBar;
    final ChatAdapter adapter;
    final View itemView;

    FileDownloadCallback(ChatAdapter adapter, boolean showProgress, ProgressBar progressBar, String fileName, int position, View itemView) {
        this.adapter = adapter;
        this.showProgress = showProgress;
        this.progressBar = progressBar;
        this.fileName = fileName;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void b() {
        // Only downloads started with showProgress touch the bar, so silent prefetches leave the
        // row unchanged.
        if (this.showProgress) {
            this.progressBar.setVisibility(0);
        }
    }

    @Override
    public void a(h<File> responseInfo) {
        if (this.showProgress) {
            this.progressBar.setVisibility(8);
            // Plays the file from audioCacheDir under the name AppUtil.getFileName gives the URL,
            // so the download must save to that same path.
            this.adapter.playAudio(new File(this.adapter.audioCacheDir, AppUtil.getFileName(this.fileName)), this.position, this.itemView);
        }
    }

    /**
     * Failures and progress updates are ignored, so after a failed download the bar stays visible.
     */
    @Override
    public void a(c error, String message) {
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
    }
}
