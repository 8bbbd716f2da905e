package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An uninstalled app leaves the hidden list.
 */
final class PackageRemovedReceiver extends BroadcastReceiver {

    final AppsToHidden activity;

    PackageRemovedReceiver(AppsToHidden activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadHiddenApps();
    }
}
