/*
 * Receives playback events from the Meizu service for a MeizuMusicController but keeps only two of
 * them, writing the latest position and duration straight into the owner's fields; every other
 * event is ignored.
 */
package com.weldator.control.music;

import java.util.List;

import com.meizu.media.player.remote.PlaybackCallback;

final class MeizuPlayerCallback extends PlaybackCallback {

    private final MeizuMusicController owner;

    MeizuPlayerCallback(MeizuMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpeedChanged(float value) {
    }

    @Override
    public final void onProgressChanged(int first, int second) {
    }

    @Override
    public final void onStatusChanged(int code, String message) {
    }

    @Override
    public final void onPlaylistChanged(List list) {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onMetaChanged(String path, String title, String artist, String album, long id) {
    }

    @Override
    public final void onPlayStateChanged(int state) {
    }

    @Override
    public final void onBufferingChanged(int percent) {
    }

    @Override
    public final void onRepeatModeChanged(int mode) {
    }

    @Override
    public final void onShuffleModeChanged(int mode) {
    }

    @Override
    public final void onQueuePositionChanged(int index) {
    }

    @Override
    public final void onAudioSessionChanged(int sessionId) {
    }

    @Override
    public final void onPositionChanged(String s, int i, int j) {
        // Stores the third argument as the position, widened from int to long; the string and the
        // first int are not used.
        owner.position = j;
    }

    @Override
    public final void onDurationChanged(int i) {
        // The owner's getDuration and queryPosition return this value.
        owner.duration = i;
    }
}
