/*
 * Receiver owned by a BroadcastMusicController that separates the app's own stop action from every
 * other broadcast.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The stop broadcast ends playback display; the player's own broadcasts go to handleIntent.
 */
final class MusicIntentReceiver extends BroadcastReceiver {

    final BroadcastMusicController owner;

    MusicIntentReceiver(BroadcastMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With the constant first, a broadcast with no action falls through to handleIntent
        // instead of throwing.
        if ("com.weldator.control.ACTION_MUSIC_STOP".equals(intent.getAction())) {
            if (owner.callback != null) {
                owner.callback.onPlaybackStopped();
            }
        } else {
            owner.handleIntent(intent);
        }
    }
}
