/*
 * Receives xUtils download events for a chat audio file and ties them to the row's progress bar.
 * When showProgress is set, the bar shows on start and hides on success or failure, and a
 * successful download plays at once through ChatAdapter.playAudio. When showProgress is false,
 * every event is ignored.
 */
package com.brivolio.android.quickask.adatper.list;

import android.view.View;
import android.widget.ProgressBar;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.brivolio.android.quickask.utils.AppUtil;

import java.io.File;

class FileDownloadCallback extends RequestCallBack<File> {
    final int position;
    /**
     * This flag also gates playback: only downloads started with it set play when they finish.
     */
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
    public void onStart() {
        if (this.showProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if (this.showProgress) {
            this.progressBar.setVisibility(View.GONE);
            // The played file is rebuilt as audioCacheDir plus AppUtil.getFileName(fileName), so
            // the download must have been saved under that path.
            this.adapter.playAudio(new File(this.adapter.audioCacheDir, AppUtil.getFileName(this.fileName)), this.position, this.itemView);
        }
    }

    /**
     * Progress updates are ignored; a failed download hides the bar again when showProgress is set.
     */
    @Override
    public void onFailure(HttpException error, String message) {
        if (this.showProgress) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
