// Plain stand-in for the Meizu music player's remote playback service interface (an AIDL binder
// served by that player app); only the members MeizuMusicController calls.
package com.meizu.media.player.remote;

import android.os.RemoteException;

public interface IPlaybackService {

	void unregisterCallback(PlaybackCallback callback) throws RemoteException;

	void registerCallback(PlaybackCallback callback) throws RemoteException;

	void seek(int position) throws RemoteException;

	boolean isPlaying() throws RemoteException;

	void previous() throws RemoteException;

	void next() throws RemoteException;

	void play(int index) throws RemoteException;

	void pause() throws RemoteException;

	/** Stand-in for the AIDL Stub's asInterface: the binder is the service only in this process. */
	final class Stub {
		public static IPlaybackService asInterface(android.os.IBinder binder) {
			// A binder from another process gives null here, where a generated AIDL asInterface
			// wraps it in a proxy.
			return binder instanceof IPlaybackService ? (IPlaybackService) binder : null;
		}
	}
}
