/*
 * Turns the lock-screen feature off when the dialog's confirm button is pressed. It stores the
 * one-click flag as false, hides the floating window, hides the running lock screen and drops the
 * app's device-admin grant. Each step reads the activity's appContext field, so the listener must
 * be built with a live activity.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;

import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.lockscreen.floatwnd.FloatWndPrefs;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;
import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;

final class DisableLockScreenListener implements DialogInterface.OnClickListener {
	final SettingsActivity4Launcher launcher;

	DisableLockScreenListener(SettingsActivity4Launcher launcher) {
		this.launcher = launcher;
	}

	public final void onClick(DialogInterface dialog, int which) {
		LockScreenPrefs.putBoolean(launcher.appContext, "key_kulockscreen_oneclick_enable",
						false);
		FloatWndPrefs.setFloatWndShow(launcher.appContext, false);
		Application.getLockScreen().hide();
		DevicePolicyManager policy = (DevicePolicyManager) launcher.appContext
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Deactivates the admin component tied to the lock-screen receiver, so the app holds no
		// device-policy rights until it is enabled again.
		policy.removeActiveAdmin(new ComponentName(launcher.appContext,
				LockScreenReceiver.class));
	}
}
