/*
 * Dismisses the live-wallpaper dialog when its close button is clicked; the dialog attaches it to
 * that button in onCreate.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.view.View;

final class LiveWallpaperCloseListener implements View.OnClickListener {
    final LiveWallpaperDialog dialog;

    LiveWallpaperCloseListener(LiveWallpaperDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
