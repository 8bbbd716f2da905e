/*
 * Only records the index of the tapped row in the parent's choice field; the dialog is not
 * dismissed here, so the choice can change until it closes.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;

/**
 * Keeps the wallpaper source picked in the single-choice list for WallpaperPickClickListener.
 */
final class WallpaperOptionListener implements DialogInterface.OnClickListener {

    final WallpaperPickerPreferenceListener parent;

    WallpaperOptionListener(WallpaperPickerPreferenceListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.choice = which;
    }
}
