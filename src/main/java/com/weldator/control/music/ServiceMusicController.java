/*
 * Subclasses supply the service class, a ServiceConnection and optionally the command action
 * names. Any action getter left at null sends that command through the superclass instead. init
 * calls super.init before bind because bind reads the context and packageName fields. release
 * undoes both the binding and the receiver registration.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

/**
 * Controller for a player that serves a bindable playback service. init binds it and listens for
 * the player's state broadcasts. Commands go out as the player's command broadcasts where the
 * subclass names them, else as media keys.
 */
public abstract class ServiceMusicController extends MusicController {

    /**
     * Set only when getActions returns at least one action; release treats null as nothing to
     * unregister.
     */
    private BroadcastReceiver stateReceiver;

    public abstract String getServiceClassName();

    /**
     * Must return the same instance on every call, because bind and release each call it and
     * unbindService needs the connection that was bound.
     */
    public abstract ServiceConnection getServiceConnection();

    /**
     * Each command getter returns null by default, which makes the matching command fall back to
     * the superclass.
     */
    public String getTogglePauseAction() {
        return null;
    }

    public String getPauseAction() {
        return null;
    }

    public String getPreviousAction() {
        return null;
    }

    public String getNextAction() {
        return null;
    }

    /**
     * The broadcasts the player sends on state changes; the empty default means no receiver is
     * registered.
     */
    public String[] getActions() {
        return new String[0];
    }

    public String getPlayStateAction() {
        return null;
    }

    /**
     * Explicit intent naming the service class inside the player's package; BIND_AUTO_CREATE
     * creates the service if it is not running.
     */
    public void bind() {
        Intent intent = new Intent();
        intent.setClassName(packageName, getServiceClassName());
        context.bindService(intent, getServiceConnection(), Context.BIND_AUTO_CREATE);
    }

    @Override
    public void init(Context context, TrackListener callback, String packageName) {
        super.init(context, callback, packageName);
        // A bind that throws is ignored so the state receiver is still registered.
        try {
            bind();
        } catch (Exception e) {
        }
        String[] actions = getActions();
        if (actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    // The listener is read at each broadcast rather than captured at init, so a
                    // later change of callback takes effect.
                    TrackListener listener = ServiceMusicController.this.callback;
                    if (listener != null) {
                        // isPlaying runs before the listener is told, and its return value is
                        // dropped here.
                        isPlaying();
                        // The title comes from the broadcast's "track" extra and is null when that
                        // extra is absent.
                        listener.onTrackChanged(appLabel, intent.getStringExtra("track"));
                    }
                }
            };
            this.context.registerReceiver(stateReceiver, filter);
        }
    }

    @Override
    public void release() {
        // Each teardown step catches its own exception, so a failed unbind still lets the receiver
        // be unregistered.
        try {
            context.unbindService(getServiceConnection());
        } catch (Exception e) {
        }
        if (stateReceiver != null) {
            try {
                context.unregisterReceiver(stateReceiver);
            } catch (Exception e) {
            }
            stateReceiver = null;
        }
        super.release();
    }

    /**
     * Returns false for a null action so the caller uses the superclass command. Otherwise it
     * broadcasts a bare intent with no extras.
     */
    private boolean sendCommand(String action) {
        if (action == null) {
            return false;
        }
        context.sendBroadcast(new Intent(action));
        return true;
    }

    @Override
    public void togglePlayback() {
        // For example, a subclass that names only a next action broadcasts on next(), while
        // toggle, pause and previous go through super.
        if (!sendCommand(getTogglePauseAction())) {
            super.togglePlayback();
        }
    }

    @Override
    public void pauseOrResume() {
        if (!sendCommand(getPauseAction())) {
            super.pauseOrResume();
        }
    }

    @Override
    public void previous() {
        if (!sendCommand(getPreviousAction())) {
            super.previous();
        }
    }

    @Override
    public void next() {
        if (!sendCommand(getNextAction())) {
            super.next();
        }
    }
}
