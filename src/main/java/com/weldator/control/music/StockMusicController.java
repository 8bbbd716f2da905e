/*
 * Controls the player through a bound ICorePlayerService, supplying com.android.music command
 * actions and a CorePlayerService class name for ServiceMusicController. Commands are not
 * overridden here. Only seeking and playing state go to the service, while position and duration
 * are returned from stored fields.
 */
package com.weldator.control.music;

import android.content.ServiceConnection;

import com.music.coreplayer.remote.aidl.ICorePlayerService;

public final class StockMusicController extends ServiceMusicController {

    // Connection
    ICorePlayerService service;
    private ServiceConnection serviceConnection = new StockServiceConnection(this);

    @Override
    public final String getTogglePauseAction() {
        return "com.android.music.musicservicecommand.togglepause";
    }

    @Override
    public final String getPauseAction() {
        return "com.android.music.musicservicecommand.pause";
    }

    @Override
    public final String getPreviousAction() {
        return "com.android.music.musicservicecommand.previous";
    }

    @Override
    public final String getNextAction() {
        return "com.android.music.musicservicecommand.next";
    }

    @Override
    public final String getServiceClassName() {
        return "com.sec.android.app.music.CorePlayerService";
    }

    @Override
    public final ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    @Override
    public final int getConnectionState() {
        return service != null ? 0 : 1;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final long queryPosition(long pos) {
        // Returns whatever service.seek returns for pos. With a null service or a remote failure,
        // the stack trace is printed and 0 is returned.
        long posStuck = 0;
        try {
            posStuck = service.seek(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return posStuck;
    }

    @Override
    public final boolean isPlaying() {
        // With no service, or when the call fails, playing keeps its previous value instead of
        // falling back to AudioManager.
        if (service != null) {
            try {
                this.playing = service.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.playing;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

}
