/*
 * Dismisses the chooser dialog when run; it is posted with a 100 ms delay at the end of an item
 * tap.
 */
package com.weldator.iosapp.kulauncher.dialog;

final class WallpaperDismissRunnable implements
		Runnable {
	final WallpaperChooserDialog dialog;

	WallpaperDismissRunnable(WallpaperChooserDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		dialog.dismiss();
	}
}
