/*
 * Controls the update agent. checkUpdate runs an automatic check at most once a day, and
 * forceUpdate checks at once with the caller's listener. resetUpdateSettings restores the agent's
 * shared static settings. The static updating flag marks a check in progress, and
 * UpdateResponseListener clears it when the result arrives.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

/**
 * Update checker
 */
public final class UpdateChecker {
	static boolean updating = false;

	public static void checkUpdate(Context context) {
		// A call made while updating is set does not check; it only clears the flag, so the next
		// call may check again.
		if (updating) {
			updating = false;
		} else {
			UpdateResponseListener updateListener = new UpdateResponseListener(context);
			boolean shouldLaunchUpdateTask;

			if (context == null) {
				shouldLaunchUpdateTask = false;
			} else {
				// Check at most once a day
				long lastUpdateTime = PreferenceManager.getDefaultSharedPreferences
						(context).getLong("conf_last_update_time", 0L);
				// 86,400,000 ms is 24 hours. With no stored time, the default 0 makes the first
				// check due, and a null context never checks.
				shouldLaunchUpdateTask = System.currentTimeMillis() - lastUpdateTime
						> 86400000L;
			}

			if (shouldLaunchUpdateTask) {
				updating = true;
				// The reset runs first because it nulls the listener and sets style 0, and the
				// values set after it must override those.
				resetUpdateSettings();
				UmengUpdateAgent.setUpdateUIStyle(1);
				UmengUpdateAgent.setUpdateListener(updateListener);
				UmengUpdateAgent.update(context);
			}
		}
	}

	public static void forceUpdate(Context context, UmengUpdateListener listener) {
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateListener(listener);
		UmengUpdateAgent.forceUpdate(context);
	}

	public static void resetUpdateSettings() {
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setDialogListener(null);
	}

	public static void setHasUpdate(Context context, boolean hasUpdate) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		PreferenceHelper.setHasUpdate(prefs, hasUpdate);
	}
}
