/*
 * Controls the player through its bound IMusicProxyService and, separately, listens for ten of its
 * playback broadcasts through SonyStateReceiver. bind targets the proxy service explicitly inside
 * packageName, and SonyServiceConnection receives this controller. Queries read live values from
 * the service and fall back to the last stored value when the service is missing or fails;
 * isPlaying falls back to AudioManager instead. Commands do nothing while disconnected.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.music.proxy.IMusicProxyService;

/**
 * SONY-ERICSSON
 *
 */
public final class SonyEricssonMusicController extends ServiceMusicController {

    /**
     * getActions returns both entries; getPlayStateAction returns only the first.
     */
    private static final String[] actions = new String[] {
            "com.sonyericsson.music.playstatechanged", "com.sonyericsson.music.metachanged" };

    @Override
    public final String[] getActions() {
        return actions;
    }

    @Override
    public final String getServiceClassName() {
        return "com.sonyericsson.music.proxyservice.ProxyService";
    }

    // Connection
    IMusicProxyService service;
    private ServiceConnection serviceConnection = new SonyServiceConnection(this);

    @Override
    public final ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    @Override
    public final String getPlayStateAction() {
        return actions[0];
    }

    @Override
    public final void bind() {
        // setClassName makes the intent explicit to the proxy service within packageName, and
        // BIND_AUTO_CREATE starts that service if it is not already running.
        Intent intent = new Intent("com.sonyericsson.music.SERVICE");
        intent.setClassName(packageName, "com.sonyericsson.music.proxyservice.ProxyService");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Created with the controller during construction, so it exists before init registers it.
     */
    public BroadcastReceiver receiver = new SonyStateReceiver(this);

    @Override
    public final void init(Context context, TrackListener callback, String packageName) {
        super.init(context, callback, packageName);
        {
            // Registered after super.init, so context is already set; these actions are separate
            // from the ones getActions returns.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.sonyericsson.music.RENDERER_CHANGED");
            filter.addAction("com.sonyericsson.music.REPEAT_MODE_CHANGED");
            filter.addAction("com.sonyericsson.music.SHUFFLE_CHANGED");
            filter.addAction("com.sonyericsson.music.TRACK_COMPLETED");
            filter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED");
            filter.addAction("com.sonyericsson.music.TRACK_PREPARED");
            filter.addAction("com.sonyericsson.music.TRACK_SEEKED");
            filter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED");
            filter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED");
            filter.addAction("com.sonyericsson.music.TRACK_TO_BE_PREPARED");
            this.context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void release() {
        // The catch covers a receiver that was never registered, in which case unregisterReceiver
        // throws IllegalArgumentException.
        super.release();
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public final int getConnectionState() {
        // Disconnected reports 1, not 2, so isSupported stays true while the proxy is unbound.
        return service != null ? 0 : 1;
    }

    @Override
    public final long getPosition() {

        // A null service throws NullPointerException here; it is caught and the last stored
        // position is returned.
        try {
            super.position = service.getPosition();
        } catch (Exception e) {

        }
        return super.position;
    }

    @Override
    public final long queryPosition(long pos) {
        // Does not seek and always returns 0.
        return 0L;
    }

    @Override
    public final boolean isPlaying() {
        try {
            super.playing = service.isPlaying();
        } catch (Exception e) {
            super.isPlaying();
        }
        return super.playing;
    }

    @Override
    public final long getDuration() {
        try {
            super.duration = service.getDuration();
        } catch (Exception e) {
        }

        return super.duration;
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
                service.togglePlayback();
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
