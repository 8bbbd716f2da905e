/*
 * Stores the asset path itself as backgroundName in the same preferences SaveBitmapTask uses, then
 * finishes context2, which must be an Activity for the cast to succeed.
 */
package com.weldator.app.ios7wallpaper;

import android.app.Activity;
import android.content.Context;

final class SaveNameTask implements Runnable
{
  final String assetPath;
  final SetWallpaperClickListener owner;
  
  SaveNameTask(SetWallpaperClickListener owner, String assetPath)
  {
    this.owner = owner;
    this.assetPath = assetPath;
  }
  
  @Override
  public final void run()
  {
    this.owner.dialog.context2.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE).edit().putString("backgroundName", this.assetPath).commit();
    ((Activity) this.owner.dialog.context2).finish();
  }
}
