/*
 * Connection for the Sony player's proxy service. Connecting stores the proxy in the owning
 * SonyEricssonMusicController and, when a listener is set, refreshes the play state and reports a
 * change with null label and track. Disconnecting clears the proxy.
 */
package com.weldator.control.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.music.proxy.IMusicProxyService;

final class SonyServiceConnection implements ServiceConnection {

    final SonyEricssonMusicController owner;

    SonyServiceConnection(SonyEricssonMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        owner.service = IMusicProxyService.Stub.asInterface(binder);
        if (owner.callback != null) {
            owner.isPlaying();
            owner.callback.onTrackChanged(null, null);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }
}
