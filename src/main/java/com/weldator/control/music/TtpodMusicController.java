/*
 * Listens for the player's status and media change broadcasts under both of its action namespaces,
 * refreshes playing state, and passes the song_title extra to the listener.
 */
package com.weldator.control.music;

import android.content.Intent;

public final class TtpodMusicController extends BroadcastMusicController {

    private static final String[] broadcastActions;
    static {
        String[] actionNames = {
                "com.sds.android.ttpod.app.framework.Action.play_status_changed",
                "com.sds.android.ttpod.app.framework.Action.play_media_changed",
                "com.sds.android.ttpod.framework.base.Action.play_status_changed",
                "com.sds.android.ttpod.framework.base.Action.play_media_changed"
        };
        broadcastActions = actionNames;
    }

    @Override
    public final String[] getBroadcastActions() {
        return broadcastActions;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // This is null when the extra is absent; the listener is still notified with it.
        String title = intent.getStringExtra("song_title");

        TrackListener listener = this.callback;
        if (listener != null) {
            isPlaying();
            listener.onTrackChanged(appLabel, title);
        }
    }
}
