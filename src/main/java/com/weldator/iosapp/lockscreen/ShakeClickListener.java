/*
 * Dialog click handler that passes the "shake" key to the settings activity's onSettingSelected,
 * whichever button was pressed.
 */
package com.weldator.iosapp.lockscreen;

import android.content.DialogInterface;

final class ShakeClickListener implements DialogInterface.OnClickListener {

	final SettingsActivity	activity;

	ShakeClickListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.onSettingSelected("shake");
	}
}
