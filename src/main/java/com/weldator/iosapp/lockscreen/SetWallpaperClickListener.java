/*
 * Handles the preview dialog's OK button: it reads the bitmap from the dialog's photo attacher,
 * saves it through a WallpaperSaveTask and stores which wallpaper index was chosen.
 */
package com.weldator.iosapp.lockscreen;

import android.view.View;

import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;

final class SetWallpaperClickListener implements View.OnClickListener {

	SetWallpaperClickListener(WallpaperPreviewDialog owner) {
		this.owner = owner;
	}

	final WallpaperPreviewDialog owner;

	@Override
	public final void onClick(View view) {
		owner.wallpaperBitmap = owner.photoAttacher.f();
		new WallpaperSaveTask(owner, owner.context, new SaveWallpaperRunnable(
				owner, owner.wallpaperBitmap)).execute("");
		String key = "_wallpaperbg";

		if (key != null && !key.equals("")) {
			int value;
			// A negative selectedIndex, which is the -1 the dialog constructor sets, is stored as
			// 255 instead.
			if (owner.selectedIndex < 0) {
				value = 255;
			} else {
				value = owner.selectedIndex;
			}
			LockScreenPrefs.putInt(owner.context, key, value);
		}
	}

}
