/*
 * Runs when the rearrange dialog is confirmed: collects the page icons, sorts them by label with
 * AppSortComparator, writes each new location inside one transaction that the finally block always
 * ends, then has Home reload from the database and shows a toast.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Collections;
import java.util.Vector;

/**
 * "Rearrange icons by name", confirmed: the page icons (apps, shortcuts and folders; the dock
 * stays) get new stored locations in label order from page 1, slot 0 on, and Home reloads them.
 */
final class ResetLauncherListener implements DialogInterface.OnClickListener {

    final ConfirmDialogPreferenceListener parent;
    final Home home;

    ResetLauncherListener(ConfirmDialogPreferenceListener parent, Home home) {
        this.parent = parent;
        this.home = home;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Vector icons = home.collectIcons(false, false);
        Collections.sort(icons, new AppSortComparator(null));
        int perPage = ScreenLayout.defaultPageCount * ScreenLayout.defaultColumns;
        home.launcherDb.database.beginTransaction();
        try {
            for (int i = 0; i < icons.size(); i++) {
                // perPage icons fill each page from page 1; with perPage 20 and defaultIconCount
                // 20, icon 25 gets (25/20+1)*20 + 25%20 = 45, page 2 slot 5.
                int location = (i / perPage + 1) * ScreenLayout.defaultIconCount + i % perPage;
                home.launcherDb.setItemLocation((AppIcon) icons.get(i), location);
            }
            home.launcherDb.database.setTransactionSuccessful();
        } finally {
            home.launcherDb.database.endTransaction();
        }
        home.refreshApplications();
        Toast.makeText(parent.activity, R.string.message_icon_rearranged, Toast.LENGTH_SHORT).show();
    }
}
