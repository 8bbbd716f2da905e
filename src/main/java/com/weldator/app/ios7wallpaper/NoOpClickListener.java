/*
 * Dialog button listener whose onClick does nothing; it keeps the PrefsActivity it was built with
 * in a final field.
 */
package com.weldator.app.ios7wallpaper;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final PrefsActivity activity;

    // Ignore button press.
    NoOpClickListener(final PrefsActivity activity) {
    	this.activity = activity;
    }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// NOOP
	}
}
