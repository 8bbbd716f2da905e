package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.DialogInterface;

/**
 * Cancel in the add dialog: nothing changes; the candidates are dropped.
 */
final class PickerNegativeListener implements DialogInterface.OnClickListener {

    final AppsToHidden activity;

    PickerNegativeListener(AppsToHidden activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.candidateApps.clear();
        activity.clearPicker();
    }
}
