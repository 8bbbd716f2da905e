/*
 * Listens for the player's own playstatechanged and metachanged broadcasts, whose names are built
 * from packageName, and forwards the title in the track extra to the listener.
 */
package com.weldator.control.music;

import android.content.Intent;

public class GenericMusicController extends BroadcastMusicController {

    @Override
    public String[] getBroadcastActions() {
        return new String[] { packageName + ".playstatechanged", packageName + ".metachanged" };
    }

    @Override
    public void handleIntent(Intent intent) {
        String title = intent.getStringExtra("track");
        TrackListener localcallback = callback;
        if (localcallback != null) {
            isPlaying();
            localcallback.onTrackChanged(appLabel, title);
        }
    }
}
