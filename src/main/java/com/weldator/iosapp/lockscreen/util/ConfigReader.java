/*
 * Static helpers: an in-memory lock flag, a lookup of the home activity that skips the lock
 * screen, and a reader for manifest meta-data. The flag exists only in memory, so a fresh process
 * starts unlocked.
 */
package com.weldator.iosapp.lockscreen.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Process-wide lock flag (set by LockScreenService when it shows the lock screen, cleared on
 * unlock), the home screen to return to, and the manifest's meta-data.
 */
public final class ConfigReader {

	private static boolean locked;

	public static boolean isLocked() {
		return locked;
	}

	public static void setLocked(boolean value) {
		locked = value;
	}

	/**
	 * The first HOME activity other than the lock screen, or null when there is none.
	 */
	public static Intent getHomeIntent(Context context) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// The list can include the lock screen's own activity, which the loop skips by class name.
		List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(home, 0);
		for (ResolveInfo info : homes) {
			if (!"com.weldator.iosapp.lockscreen.LockScreenActivity".equals(info.activityInfo.name)) {
				// setComponent makes the intent explicit, so starting it opens that launcher
				// directly, without a chooser.
				home.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
				return home;
			}
		}
		return null;
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object value = info.metaData.get(key);
				// String.valueOf turns numeric or boolean meta-data into text; for example, an
				// integer 5 becomes "5".
				return value == null ? null : String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Also returns null when the key is absent, when there is no meta-data bundle, or when the
		// package is not found.
		return null;
	}
}
