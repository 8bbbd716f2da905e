/*
 * Static helpers over the default SharedPreferences. The put methods commit synchronously, and
 * getString2 returns "" for a missing key. Specific entries cover the update flag, the applying
 * package and the notification toggle.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weldator.iosapp.kulauncher.utilities.StringUtils;

public final class PreferenceHelper {

  public static boolean hasUpdate(Context context) {
    return getBoolean2(context, "conf_has_update", false);
  }

  /**
   * Writes to the prefs passed in, while hasUpdate reads the default prefs; the two agree only
   * when the caller passes the default instance.
   */
  public static void setHasUpdate(SharedPreferences pref, boolean val){
    SharedPreferences.Editor prefEditor = pref.edit();
    prefEditor.putBoolean("conf_has_update", val);
    prefEditor.commit();
  }
  
  /**
   * A missing or empty entry is replaced by this app's package name and stored, so later calls
   * read the saved value.
   */
  public static String getApplyingPackage(Context context) {
    String packageName = getString2(context, "applying_now");
    if(StringUtils.isEmpty(packageName)) {
      packageName = context.getPackageName();
      PreferenceHelper.putString2(context, "applying_now", packageName);
    }
    return packageName;
  }
  
  public static boolean isNotificationEnabled(Context context) {
    // Always false while Application.isApi11OrBelow() is true; otherwise the stored toggle,
    // defaulting to false.
    boolean result = !Application.isApi11OrBelow() && getBoolean2(
      context, "conf_notification_toggle", false);
    return result;
  }
  
  /**
   * commit writes to storage before returning, unlike apply.
   */
  public static void putBoolean2(Context context, String key, boolean value){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    prefer.edit().putBoolean(key, value).commit();
  }
  
  public static void putInt2(Context context, String key, int value){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    prefer.edit().putInt(key, value).commit();
  }
  
  public static void putString2(Context context, String key, String value){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    prefer.edit().putString(key, value).commit();
  }
  
  public static boolean getBoolean2(Context context, String key, boolean defValue){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    return prefer.getBoolean(key, defValue);
  }
  public static String getString2(Context context, String key){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    return prefer.getString(key, "");
  }
  public static int getInt2(Context context, String key, int defValue){
    SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
    return prefer.getInt(key, defValue);
  }
}
