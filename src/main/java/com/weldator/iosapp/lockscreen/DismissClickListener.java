/*
 * Closes the owning WallpaperPreviewDialog when its Cancel button is clicked, which also runs that
 * dialog's own dismiss cleanup.
 */
package com.weldator.iosapp.lockscreen;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final WallpaperPreviewDialog owner;

	DismissClickListener(WallpaperPreviewDialog imageviewdialog) {
		owner = imageviewdialog;
	}

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
