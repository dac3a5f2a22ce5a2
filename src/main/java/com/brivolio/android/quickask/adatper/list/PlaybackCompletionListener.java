/*
 * Tears down ChatAdapter's audio playback when the current clip finishes.
 */
package com.brivolio.android.quickask.adatper.list;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatAdapter adapter;

    PlaybackCompletionListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is stopped, then released, then nulled, so the adapter never touches a
        // released player. After that, playState returns to 0, the voice icon is reset, and the
        // running voice animation is stopped and dropped.
        this.adapter.player.stop();
        this.adapter.player.release();
        this.adapter.player = null;
        this.adapter.playState = 0;
        this.adapter.resetVoiceIcon();
        this.adapter.voiceAnimation.stop();
        this.adapter.voiceAnimation = null;
    }
}
