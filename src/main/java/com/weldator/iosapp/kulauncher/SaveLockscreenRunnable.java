/*
 * Writes a bitmap as the lockscreen_wp JPEG in the app's files directory and does nothing for a
 * null bitmap. The system wallpaper is left unchanged.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;

import com.weldator.iosapp.lockscreen.BitmapFileUtil;

final class SaveLockscreenRunnable implements Runnable{
	final Bitmap bitmap;
	final WallpaperDialog dialog;

	SaveLockscreenRunnable (WallpaperDialog wallpaperDialog, Bitmap bitmap2) {
		dialog = wallpaperDialog;
		bitmap = bitmap2;
	}

	@Override
	public final void run() {
		if (bitmap != null) {
			// 保存锁屏的图片
			BitmapFileUtil.saveBitmap(bitmap, dialog.context.getFilesDir().toString(), 
					"lockscreen_wp", Bitmap.CompressFormat.JPEG);
		}	
	}
}
