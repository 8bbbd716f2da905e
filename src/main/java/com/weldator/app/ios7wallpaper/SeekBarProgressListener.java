/*
 * Seek bar listener that rewrites the owning preference's message text on each progress change.
 * Starting and stopping a touch drag do nothing.
 */
package com.weldator.app.ios7wallpaper;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	final SeekBarDialogPreference preference;

    // Set up progress listener for seekbar.
    SeekBarProgressListener(final SeekBarDialogPreference preference) {
    	this.preference = preference;
    }

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress,
			final boolean fromUser) {
        // Progress starts at 0, so minValue is added. For example, minValue 5 and progress 10 show
        // the dialog message followed by 15.
        preference.messageView.setText(preference.getDialogMessage()+" "+String.valueOf(preference.minValue+progress));
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
		// NOOP
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		// NOOP
	}
}
