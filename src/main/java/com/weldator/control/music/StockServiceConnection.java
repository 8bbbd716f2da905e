/*
 * Attaches a StockMusicController to its player service. On connect it stores the binder
 * interface, refreshes the owner's state and notifies the listener. On disconnect it clears the
 * reference, so the controller reports state 1 again.
 */
package com.weldator.control.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.music.coreplayer.remote.aidl.CorePlayerServiceStub;

final class StockServiceConnection implements ServiceConnection {

    final StockMusicController owner;

    StockServiceConnection(StockMusicController owner) {
        this.owner = owner;
    }

    /**
     * 服务连接成功
     */
    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        //连接music服务的 binder
        owner.service = CorePlayerServiceStub.asInterface(ibinder);
        if (owner.callback != null) {
            TrackListener listener = owner.callback;
            owner.isPlaying();
            owner.getPosition();
            owner.getDuration();
            // Both arguments are null, so the listener gets no label or title from this path.
            listener.onTrackChanged(null, null);
        }
    }

    /**
     * 服务断开
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        owner.service = null;
    }

}
