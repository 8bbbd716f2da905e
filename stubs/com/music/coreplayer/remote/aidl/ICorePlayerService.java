// Plain stand-in for the Samsung music player's core player service interface (an AIDL binder
// served by that player app); only the members StockMusicController calls.
package com.music.coreplayer.remote.aidl;

import android.os.RemoteException;

public interface ICorePlayerService {

	long seek(long position) throws RemoteException;

	boolean isPlaying() throws RemoteException;
}
