/*
 * Click listener that closes its WallpaperDialog, whose dismiss also releases the preview and
 * recycles any held wallpaper bitmap.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final WallpaperDialog dialog;

    DismissClickListener(WallpaperDialog wallpaperDialog) {
        dialog = wallpaperDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
