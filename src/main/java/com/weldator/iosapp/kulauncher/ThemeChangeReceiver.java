package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldator.iosapp.kulauncher.utilities.StringUtils;

final class ThemeChangeReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  ThemeChangeReceiver(Home paramHome)
  {
    this.home = paramHome;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String themePackage = paramIntent.getStringExtra("key_change_theme_pkg_name");
    // Acts only when the extra is non-empty and the intent explicitly targets this package.
    // getPackage() is null for untargeted intents, so those are ignored.
    if ((!StringUtils.isEmpty(themePackage)) && (paramContext.getPackageName().equals(paramIntent.getPackage()))) {
      this.home.applyThemePackage(themePackage);
    }
  }
}
