/*
 * Applies the theme package named by the key_change_theme_pkg_name extra, but only when that name
 * is non-empty and the broadcast is addressed to this app's own package.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldator.iosapp.kulauncher.utilities.StringUtils;

final class ThemeChangeReceiver
  extends BroadcastReceiver
{
  final Home home;
  
  ThemeChangeReceiver(Home launcher)
  {
    this.home = launcher;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String themePackage = intent.getStringExtra("key_change_theme_pkg_name");
    if ((!StringUtils.isEmpty(themePackage)) && (context.getPackageName().equals(intent.getPackage()))) {
      this.home.applyThemePackage(themePackage);
    }
  }
}
