/*
 * Writes the picked wallpaper bitmap as a JPEG under the name lockscreen_wp in the app's files
 * directory; WallpaperSaveTask runs it in its background step, and a null bitmap writes nothing.
 */
package com.weldator.iosapp.lockscreen;

import android.graphics.Bitmap;

final class SaveWallpaperRunnable implements Runnable {
	final WallpaperPreviewDialog owner;
	final Bitmap bitmap;

	SaveWallpaperRunnable(WallpaperPreviewDialog owner, Bitmap wallPaperBitmap) {
		this.owner = owner;
		this.bitmap = wallPaperBitmap;
	}

    @Override
    public final void run() {
        if (bitmap != null)
            BitmapFileUtil.saveBitmap(bitmap, owner.context.getFilesDir().toString(), 
            		"lockscreen_wp", Bitmap.CompressFormat.JPEG);
    }
}
