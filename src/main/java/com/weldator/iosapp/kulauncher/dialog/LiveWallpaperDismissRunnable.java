/*
 * Dismisses the live-wallpaper dialog when run; the dialog posts it with a 100 ms delay after an
 * item tap.
 */
package com.weldator.iosapp.kulauncher.dialog;

final class LiveWallpaperDismissRunnable implements Runnable
{
    final LiveWallpaperDialog dialog;

    LiveWallpaperDismissRunnable(LiveWallpaperDialog dialog) {
        this.dialog = dialog;
    }

    public final void run()
    {
        dialog.dismiss();
    }
}
