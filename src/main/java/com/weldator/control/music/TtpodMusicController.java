package com.weldator.control.music;

import android.content.Intent;

public final class TtpodMusicController extends BroadcastMusicController {

    private static final String[] actions2;
    static {
        // All four actions are registered, and handleIntent treats every one of them the same way.
        String[] strs = {
                "com.sds.android.ttpod.app.framework.Action.play_status_changed",
                "com.sds.android.ttpod.app.framework.Action.play_media_changed",
                "com.sds.android.ttpod.framework.base.Action.play_status_changed",
                "com.sds.android.ttpod.framework.base.Action.play_media_changed"
        };
        actions2 = strs;
    }

    @Override
    public final String[] getBroadcastActions() {
        return actions2;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The title comes from "song_title". It is passed on as null when absent.
        String str = intent.getStringExtra("song_title");

        TrackListener localCallback = this.callback;
        if (localCallback != null) {
            // Refreshes the playing state before the listener is notified.
            isPlaying();
            localCallback.onTrackChanged(appLabel, str);
        }
    }
}
