/*
 * Handles any broadcast without checking its package: it marks Home as having a pending update,
 * then either refreshes applications when Home is ready or updates the wallpaper background. The
 * wallpaper size is updated in both cases.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WorkspaceReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  WorkspaceReceiver(Home launcher)
  {
    this.home = launcher;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.home.pendingUpdate = true;
    if (this.home.ready) {
      this.home.refreshApplications();
    } else {
      this.home.updateWallpaperBackground();
    }
    this.home.updateWallpaperSize();
  }
}
