/*
 * Controls a player through its bound IPlaybackService. Each command calls the service when it is
 * connected and does nothing when it is null or the call fails. The intent action strings and
 * service class name are supplied for ServiceMusicController. MeizuServiceConnection and
 * MeizuPlayerCallback both receive this controller, and the callback's position and duration
 * updates land in the inherited fields.
 */
package com.weldator.control.music;

import android.content.ServiceConnection;
import android.os.RemoteException;

import com.meizu.media.player.remote.IPlaybackService;
import com.meizu.media.player.remote.PlaybackCallback;

public final class MeizuMusicController extends ServiceMusicController {

    @Override
    public final String getTogglePauseAction() {
        return "com.meizu.media.music.player.musicservicecommand.togglepause";
    }

    @Override
    public final String getPauseAction() {
        return "com.meizu.media.music.player.musicservicecommand.pause";
    }

    @Override
    public final String getPreviousAction() {
        return "com.meizu.media.music.player.musicservicecommand.previous";
    }

    @Override
    public final String getNextAction() {
        return "com.meizu.media.music.player.musicservicecommand.next";
    }

    @Override
    public final String getServiceClassName() {
        return "com.meizu.media.music.player.PlaybackService";
    }

    // Connection
    IPlaybackService service;
    private ServiceConnection serviceConnection = new MeizuServiceConnection(this);
    //     callback
    PlaybackCallback playerCallback = new MeizuPlayerCallback(this);

    @Override
    public final ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    //解除
    @Override
    public final void release() {
        // The callback can only be unregistered while the service is set; a RemoteException is
        // ignored so that super.release still runs.
        if (service != null) {
            try {
                service.unregisterCallback(playerCallback);
            } catch (RemoteException e) {
            }
        }
        super.release();
    }

    @Override
    public final int getConnectionState() {
        // Reports 2 while disconnected, so isSupported returns false until the service is bound;
        // Sony and Stock report 1 instead.
        return service != null ? 0 : 2;
    }

    @Override
    public final long queryPosition(long pos) {
        // Seeks to pos narrowed to int and returns the duration field kept up to date by
        // MeizuPlayerCallback. Any failure, including a null service, is swallowed.
        try {
            service.seek((int) pos);
        } catch (Exception e) {
        }
        return this.duration;
    }

    @Override
    public final boolean isPlaying() {
        // A null service or a remote failure falls back to the base isPlaying, which checks
        // AudioManager and also sets playing.
        try {
            super.playing = service.isPlaying();
        } catch (Exception e) {
            super.isPlaying();
        }
        return super.playing;
    }

    @Override
    public final void previous() {
        try {
            if (service != null) {
                service.previous();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void next() {
        try {
            if (service != null) {
                service.next();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void togglePlayback() {
        try {
            if (service != null) {
                service.play(-1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void pauseOrResume() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (Exception e) {
        }

    }
}
