/*
 * Click handler tied to one PreferenceScreen: any click dismisses the dialog that shows that
 * screen's nested preferences.
 */
package com.weldator.app.ios7wallpaper;

import android.preference.PreferenceScreen;
import android.view.View;

final class ScreenDialogDismissListener implements View.OnClickListener {
    // Dismiss dialog.
	final PrefsActivity activity;
	/**
	 * The screen's getDialog() must be non-null when a click arrives, since onClick calls dismiss
	 * on it directly.
	 */
	final PreferenceScreen screen;

	ScreenDialogDismissListener(final PrefsActivity activity, final PreferenceScreen screen) {
		this.activity = activity;
		this.screen = screen;
    }

	@Override
	public final void onClick(final View v) {
		// Closes the screen's dialog. The clicked view is ignored, and activity is only kept.
		screen.getDialog().dismiss();
	}
}
