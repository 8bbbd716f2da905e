/*
 * Keeps SettingsActivity in step with device admin state: each broadcast it receives refreshes the
 * remove-administrator row, then re-syncs the one-click and shake toggles.
 */
package com.weldator.iosapp.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AdminStatusReceiver extends BroadcastReceiver {
	final SettingsActivity activity;

	AdminStatusReceiver(SettingsActivity settingsActivity) {
		super();
		activity = settingsActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.updateAdminView();
		activity.refreshOneClickToggle();
		activity.refreshShakeToggle();
	}

}
