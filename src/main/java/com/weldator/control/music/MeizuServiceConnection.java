/*
 * Links the Meizu playback service to a MeizuMusicController. On connect it stores the service
 * proxy in the owner, registers the owner's playerCallback, then refreshes the play state and
 * notifies the listener. On disconnect it clears the proxy.
 */
package com.weldator.control.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meizu.media.player.remote.IPlaybackService;

final class MeizuServiceConnection implements ServiceConnection {

    final MeizuMusicController owner;

    MeizuServiceConnection(MeizuMusicController owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        owner.service = IPlaybackService.Stub.asInterface(binder);
        // A failed registration is swallowed so the listener refresh below still runs.
        try {
            if (owner.service != null) {
                owner.service.registerCallback(owner.playerCallback);
            }
        } catch (Exception e) {
        }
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
