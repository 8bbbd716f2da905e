/*
 * Reloads the launcher's pages when a broadcast addressed to this app's own package arrives, by
 * starting a LoadPagesTask on the Home it was built with.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AppRefreshReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  AppRefreshReceiver(Home launcher)
  {
    this.home = launcher;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (context.getPackageName().equals(intent.getPackage())) {
      new LoadPagesTask(this.home, this.home).execute();
    }
  }
}
