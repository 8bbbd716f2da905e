/*
 * Runnable bound to one BroadcastMusicController. Each run reads the owner's current listener, so
 * a run after the listener is cleared does nothing.
 */
package com.weldator.control.music;

/**
 * Re-reads the playing state after a command and tells the listener, so the play icon follows.
 */
final class StateCheckTask implements Runnable {

    final BroadcastMusicController owner;

    StateCheckTask(BroadcastMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TrackListener listener = owner.callback;
        if (listener != null) {
            owner.isPlaying();
            listener.onTrackChanged(owner.appLabel, null);
        }
    }
}
