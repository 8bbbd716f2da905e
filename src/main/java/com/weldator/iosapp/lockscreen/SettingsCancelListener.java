/*
 * On dialog cancel, resets the settings activity's changed flags and then refreshes its admin
 * view.
 */
package com.weldator.iosapp.lockscreen;

import android.content.DialogInterface;

final class SettingsCancelListener implements DialogInterface.OnCancelListener {

	final SettingsActivity	activity;

	SettingsCancelListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		activity.resetChangedFlags();
		activity.updateAdminView();
	}
}
