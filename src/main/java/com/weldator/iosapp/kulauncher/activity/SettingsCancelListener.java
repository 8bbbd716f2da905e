/*
 * Forwards a dialog cancel, such as the back key or a tap outside, to the activity's static
 * onDisableLockScreenCanceled handler, passing the activity it was built with.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.DialogInterface;

final class SettingsCancelListener implements
		DialogInterface.OnCancelListener {
	final SettingsActivity4Launcher launcher;

	SettingsCancelListener(SettingsActivity4Launcher launcher) {
		this.launcher = launcher;
	}

	public final void onCancel(DialogInterface dialog) {
		SettingsActivity4Launcher.onDisableLockScreenCanceled(launcher);
	}
}
