// Plain stand-in for the Meizu music player's playback callback (the AIDL callback type that its
// remote service calls); the 14 callbacks MeizuPlayerCallback overrides.
package com.meizu.media.player.remote;

import java.util.List;

public abstract class PlaybackCallback {

	public abstract void onSpeedChanged(float value);

	public abstract void onProgressChanged(int first, int second);

	public abstract void onStatusChanged(int code, String message);

	public abstract void onPlaylistChanged(List list);

	public abstract void onError(String message);

	public abstract void onMetaChanged(String path, String title, String artist, String album, long id);

	public abstract void onPlayStateChanged(int state);

	public abstract void onBufferingChanged(int percent);

	public abstract void onRepeatModeChanged(int mode);

	public abstract void onShuffleModeChanged(int mode);

	public abstract void onQueuePositionChanged(int index);

	public abstract void onAudioSessionChanged(int sessionId);

	public abstract void onPositionChanged(String path, int position, int duration);

	public abstract void onDurationChanged(int duration);
}
