/*
 * On a broadcast addressed to this app's package, schedules a HomeRefreshRunnable on the Home's
 * uiHandler to run 100 ms later, rather than refreshing inside onReceive.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  PackageChangeReceiver(Home launcher)
  {
    this.home = launcher;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (context.getPackageName().equals(intent.getPackage())) {
      this.home.uiHandler.postDelayed(new HomeRefreshRunnable(this.home), 100L);
    }
  }
}
