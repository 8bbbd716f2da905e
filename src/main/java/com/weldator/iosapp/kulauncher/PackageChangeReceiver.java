package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  PackageChangeReceiver(Home paramHome)
  {
    this.home = paramHome;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramContext.getPackageName().equals(paramIntent.getPackage())) {
      // Ignored unless the intent targets this package. The refresh is posted to the UI handler
      // 100 ms later instead of running inside onReceive.
      this.home.uiHandler.postDelayed(new HomeRefreshRunnable(this.home), 100L);
    }
  }
}
