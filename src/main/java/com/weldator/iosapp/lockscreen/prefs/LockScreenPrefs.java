/*
 * Static wrapper around the default shared preferences. Each call looks the preferences up again,
 * and writes use commit.
 */
package com.weldator.iosapp.lockscreen.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The lock screen's settings, kept in the default shared preferences (PasswordSetting writes the
 * passcode there directly). An unset int reads as 0xff and an unset string as "".
 */
public final class LockScreenPrefs {

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously and returns only after the value is stored, so a read right
		// after it sees the new value. Called on the main thread, it blocks for the disk write.
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		// A key that was never written returns 0xff (255), so callers cannot tell it apart from a
		// stored 255.
		return getPrefs(context).getInt(key, 0xff);
	}

	public static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// Never returns null for a key that was never written.
		return getPrefs(context).getString(key, "");
	}
}
