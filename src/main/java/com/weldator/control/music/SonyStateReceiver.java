/*
 * Receiver bound to one SonyEricssonMusicController; it reads the owner's listener on every
 * broadcast and does nothing while none is set.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Sony player's broadcasts: a pause or a finished track stops the display, any other refreshes
 * the playing state and track.
 */
final class SonyStateReceiver extends BroadcastReceiver {

    final SonyEricssonMusicController owner;

    SonyStateReceiver(SonyEricssonMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TrackListener listener = owner.callback;
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        // Only these two exact actions count as stopped. Every other action, including a null one,
        // takes the refresh path.
        if ("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED".equals(action)
                || "com.sonyericsson.music.TRACK_COMPLETED".equals(action)) {
            listener.onPlaybackStopped();
        } else {
            owner.isPlaying();
            // The label comes from the owner, and the title from the "track" extra, which is null
            // when that extra is absent.
            listener.onTrackChanged(owner.appLabel, intent.getStringExtra("track"));
        }
    }
}
