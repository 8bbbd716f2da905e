/*
 * Saves a bitmap as the lockscreen_wp JPEG in the app's files directory, then sets it as the
 * system wallpaper after BitmapUtils.prepareWallpaper. ProgressTask runs it inside doInBackground.
 */
package com.weldator.iosapp.kulauncher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.lockscreen.BitmapFileUtil;

import java.io.IOException;

final class SaveAndSetWallpaperRunnable implements Runnable {
	
	final Bitmap bitmap;
	final WallpaperDialog dialog;
	
	SaveAndSetWallpaperRunnable(WallpaperDialog wp, Bitmap bm) {
		dialog = wp;
		bitmap = bm;
	}

	@Override
	public final void run() {
		// A null bitmap skips only the file save; preparing and setting the wallpaper still run.
		if (bitmap != null) {
			BitmapFileUtil.saveBitmap(bitmap, dialog.context.getFilesDir().toString(), 
					"lockscreen_wp", Bitmap.CompressFormat.JPEG);
		}
		
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(dialog.context);
		// A failing setBitmap is only logged, so the saved file can exist while the wallpaper
		// stays unchanged.
		try {
			Bitmap prepared = BitmapUtils.prepareWallpaper(dialog.context, bitmap, true);
			
			wallpaperManager.setBitmap(prepared);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
