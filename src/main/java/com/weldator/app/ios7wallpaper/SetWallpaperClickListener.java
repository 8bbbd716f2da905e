/*
 * Set-button handler for a String wallpaper. It picks a save task by the dialog's source and runs
 * it through BackgroundTask, so the save happens off the UI thread and lasts at least one second.
 */
package com.weldator.app.ios7wallpaper;

import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener
{
  final PreviewDialog dialog;
  final Object wallpaper;
  
  SetWallpaperClickListener(PreviewDialog dialog, Object wallpaper)
  {
    this.dialog = dialog;
    this.wallpaper = wallpaper;
  }
  
  // Stores the selected wallpaper for the live wallpaper and closes the activity.
  @Override public final void onClick(View view)
  {
    if (this.wallpaper instanceof String)
    {
      String assetPath = (String) this.wallpaper;

      // The two source checks are independent, and any other source value starts no task.
      if (this.dialog.source.equals("livewallpaper_assets")) {//live wp
    	  new BackgroundTask(this.dialog, new SaveNameTask(this, assetPath))
                  .execute(new Object[] { "" });
      }
      if (this.dialog.source.equals("livewallpaper_local")){//live wp
    	// imageAttacher.f() is read on the click thread, so showPreview must have created the
    	// attacher first.
    	new BackgroundTask(this.dialog, new SaveBitmapTask(this.dialog,this.dialog.imageAttacher.f()))
        .execute(new Object[] { "" });
      }
        
      
    }
  }
}
