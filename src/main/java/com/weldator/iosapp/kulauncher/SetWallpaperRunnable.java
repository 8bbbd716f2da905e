/*
 * Sets a bitmap as the system wallpaper after BitmapUtils.prepareWallpaper, then recycles the
 * prepared bitmap; nothing is written to the files directory.
 */
package com.weldator.iosapp.kulauncher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.io.IOException;

final class SetWallpaperRunnable implements Runnable{
	final WallpaperDialog dialog;
	final Bitmap bitmap;
	
	SetWallpaperRunnable (WallpaperDialog wp, Bitmap bm) {
		dialog = wp;
		bitmap = bm;
	}
	
	@Override
	public final void run() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(dialog.context);
		
		try {
            Bitmap prepared = BitmapUtils.prepareWallpaper(dialog.context, bitmap, true);
            wallpaperManager.setBitmap(prepared);
            // setBitmap has returned at this point, so the prepared bitmap is no longer needed
            // here.
            prepared.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
}
