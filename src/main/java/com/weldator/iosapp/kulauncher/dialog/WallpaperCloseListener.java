/*
 * Dismisses the chooser dialog when its close button is clicked; WallpaperChooserDialog attaches
 * it in onCreate.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.view.View;

final class WallpaperCloseListener implements
		View.OnClickListener {
	final WallpaperChooserDialog dialog;

	WallpaperCloseListener(
			WallpaperChooserDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
