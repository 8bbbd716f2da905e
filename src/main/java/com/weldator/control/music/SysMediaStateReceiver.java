/*
 * The static fields are shared across the process and keep the last broadcast's values. Each one
 * changes only when its part of the broadcast is present.
 */
package com.weldator.control.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Remembers the last media state the stock player broadcast: which player, which track, and
 * whether playback stopped. RestartTask clears it when the user picks another player.
 */
public class SysMediaStateReceiver extends BroadcastReceiver {

    public static String playerPackage = "";
    public static String trackTitle = "";
    public static boolean stopped = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // The package is the action minus its last segment, so
        // "com.android.music.playstatechanged" gives "com.android.music". An action with no dot,
        // or only a leading dot, is kept whole.
        int dot = action.lastIndexOf('.');
        playerPackage = dot > 0 ? action.substring(0, dot) : action;
        if (intent.hasExtra("track")) {
            trackTitle = intent.getStringExtra("track");
        }
        // stopped becomes the inverse of the extra. The false default never applies because the
        // extra is known to exist.
        if (intent.hasExtra("playing")) {
            stopped = !intent.getBooleanExtra("playing", false);
        }
    }
}
