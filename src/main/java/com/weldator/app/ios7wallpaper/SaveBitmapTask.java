/*
 * Runs inside BackgroundTask for local images. It saves the bitmap as a JPEG named
 * livewallpaper_name in the app files directory, stores that full path as backgroundName in the
 * livewallpaperservicesettings preferences, and finishes the dialog's Activity. A null bitmap does
 * nothing.
 */
package com.weldator.app.ios7wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

final class SaveBitmapTask implements Runnable
{
  final PreviewDialog dialog;
  final Bitmap bitmap;
  SaveBitmapTask(PreviewDialog dialog, Bitmap bitmap)
  {
    this.dialog = dialog;
    this.bitmap = bitmap;
  }
  @Override
  public final void run()
  {
	if(this.bitmap != null){
		ImageSaver.saveBitmap(this.bitmap, this.dialog.context2.getFilesDir().toString(), "livewallpaper_name", Bitmap.CompressFormat.JPEG);
		// The stored path must match the folder and name passed to saveBitmap just above.
		this.dialog.context2.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE).edit().putString("backgroundName", this.dialog.context2.getFilesDir().toString()+"/"+"livewallpaper_name").commit();
		((Activity) this.dialog.context2).finish();
	}
  }
}
