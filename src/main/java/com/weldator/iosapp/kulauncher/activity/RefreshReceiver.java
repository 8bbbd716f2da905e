/*
 * Receiver that re-runs the settings activity's updateAdminRows for any broadcast it gets. It
 * ignores the intent's contents and extras.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final SettingsActivity4Launcher activity;

    RefreshReceiver(SettingsActivity4Launcher activity) {
    	super();
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        activity.updateAdminRows();
    }
}// class RefreshReceiver
