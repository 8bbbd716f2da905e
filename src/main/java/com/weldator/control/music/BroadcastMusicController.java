/*
 * Drives a player through broadcasts and media keys. init reports the app label once, registers
 * MusicIntentReceiver for a base stop action plus whatever getBroadcastActions returns, and checks
 * the package against PlayerFactory.DELAYED_PACKAGES. After each command it posts StateCheckTask
 * runs on a Handler: either short ones, or for matched packages a stopped notice followed by later
 * ones. Subclasses supply only the action list and handleIntent.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class BroadcastMusicController extends MusicController {

    private static String[] actions = { "com.weldator.control.ACTION_MUSIC_STOP" };

    public void handleIntent(Intent intent) {
    }

    /**
     * True when packageName contains any PlayerFactory.DELAYED_PACKAGES entry; it chooses the
     * check schedule after toggle and pause/resume.
     */
    private boolean supported;

    @Override
    public final void init(Context context, TrackListener callback, String playerPackage) {
        super.init(context, callback, playerPackage);

        // new Handler() binds to the calling thread's Looper, so init must run on a thread with a
        // Looper, and before any command tries to schedule a check.
        handler = new Handler();
        super.position = -1L;
        // Any exception here, such as a null callback, also skips registerReceiver; release copes
        // with that through its own catch.
        try {
            TrackListener listener = super.callback;

            String app = super.appLabel;
            String title = null;

            isPlaying();
            listener.onTrackChanged(app, title);
            this.context.registerReceiver(receiver, createFilter());
        } catch (Exception e) {
        }
        supported = isSupportedPackage();
    }

    /**
     * 判定播放器包名 是否支持 
     */
    private boolean isSupportedPackage() {

        boolean matched = false;

        for (int i = 0; i < PlayerFactory.DELAYED_PACKAGES.length; i++) {
            if (packageName.contains(PlayerFactory.DELAYED_PACKAGES[i])) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    @Override
    public final void release() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.release();
    }

    private BroadcastReceiver receiver = new MusicIntentReceiver(this);

    public String[] getBroadcastActions() {
        return new String[] {};
    }

    /**
     * With GenericMusicController and package com.android.music, this yields three actions: the
     * stop action, com.android.music.playstatechanged and com.android.music.metachanged.
     */
    private IntentFilter createFilter() {
        IntentFilter intentfilter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            intentfilter.addAction(actions[i]);
        }
        String[] subclassActions = getBroadcastActions();
        for (int j = 0; j < subclassActions.length; j++) {
            intentfilter.addAction(subclassActions[j]);
        }
        return intentfilter;
    }

    private Handler handler;

    private void scheduleCheck(long delayMillis) {
        handler.postDelayed(new StateCheckTask(this), delayMillis);
    }

    /**
     * Queues three independent StateCheckTask runs at 100, 500 and 1000 ms; none of them is
     * cancelled here.
     */
    private void scheduleShortChecks() {
        scheduleCheck(100L);
        scheduleCheck(500L);
        scheduleCheck(1000L);
    }

    private void scheduleLongChecks() {
        scheduleCheck(7000L);
        scheduleCheck(8000L);
        scheduleCheck(9000L);
    }

    @Override
    public final void togglePlayback() {
        super.togglePlayback();
        if (supported) {
            if (callback != null) {
                callback.onPlaybackStopped();
            }
            scheduleLongChecks();
        } else {
            scheduleShortChecks();
        }
    }

    @Override
    public final void pauseOrResume() {
        super.pauseOrResume();
        if (supported) {
            if (callback != null) {
                callback.onPlaybackStopped();
            }
            scheduleLongChecks();
        } else {
            scheduleShortChecks();
        }
    }

    @Override
    public final void previous() {
        super.previous();
        scheduleShortChecks();
    }

    @Override
    public final void next() {
        super.next();
        scheduleShortChecks();
    }
}
