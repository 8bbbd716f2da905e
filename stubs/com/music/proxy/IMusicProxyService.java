// Plain stand-in for the Sony Ericsson music player's proxy service interface (an AIDL binder
// served by that player app); only the members SonyEricssonMusicController calls.
package com.music.proxy;

import android.os.RemoteException;

public interface IMusicProxyService {

	long getPosition() throws RemoteException;

	long getDuration() throws RemoteException;

	boolean isPlaying() throws RemoteException;

	void previous() throws RemoteException;

	void next() throws RemoteException;

	void togglePlayback() throws RemoteException;

	void pause() throws RemoteException;

	/** Stand-in for the AIDL Stub's asInterface: the binder is the service only in this process. */
	final class Stub {
		public static IMusicProxyService asInterface(android.os.IBinder binder) {
			// A binder from another process gives null here, where a generated AIDL asInterface
			// wraps it in a proxy that calls across processes.
			return binder instanceof IMusicProxyService ? (IMusicProxyService) binder : null;
		}
	}
}
