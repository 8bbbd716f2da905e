/*
 * Runs as an OnCancelListener. It resets the settings activity's changed flags and then refreshes
 * its admin view.
 */
package com.weldator.iosapp.lockscreen;

import android.content.DialogInterface;

final class SettingsDismissListener implements DialogInterface.OnCancelListener {

	final SettingsActivity	activity;

	SettingsDismissListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		activity.resetChangedFlags();
		activity.updateAdminView();
	}
}
