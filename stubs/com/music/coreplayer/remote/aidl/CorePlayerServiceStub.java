// Plain stand-in for the AIDL Stub of the Samsung music player's core player service: asInterface
// gives the binder as the service when it is one (only in this process), else null.
package com.music.coreplayer.remote.aidl;

import android.os.IBinder;

public final class CorePlayerServiceStub {

	public static ICorePlayerService asInterface(IBinder binder) {
		// A remote binder gives null, where generated AIDL code returns a proxy.
		return binder instanceof ICorePlayerService ? (ICorePlayerService) binder : null;
	}
}
