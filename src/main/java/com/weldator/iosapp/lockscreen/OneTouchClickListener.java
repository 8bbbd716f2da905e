/*
 * Dialog click handler that passes the "onetouch" key to the settings activity's
 * onSettingSelected, whichever button was pressed.
 */
package com.weldator.iosapp.lockscreen;

import android.content.DialogInterface;

final class OneTouchClickListener implements DialogInterface.OnClickListener {

	final SettingsActivity	activity;

	OneTouchClickListener(final SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.onSettingSelected("onetouch");
	}
}
