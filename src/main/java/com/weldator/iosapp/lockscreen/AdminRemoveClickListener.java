/*
 * Dialog button handler that removes the settings activity's component from the active device
 * administrators and then refreshes the admin view to match.
 */
package com.weldator.iosapp.lockscreen;

import android.content.DialogInterface;

final class AdminRemoveClickListener implements
		DialogInterface.OnClickListener {

	final SettingsActivity	activity;

	AdminRemoveClickListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.devicePolicyManager
				.removeActiveAdmin(activity.adminComponent);
		activity.updateAdminView();
	}
}
