/*
 * When the track title changes, shows it in white on the password pad if the activity reports its
 * flag extra. It calls handleUnlockRequest in either case.
 */
package com.weldator.iosapp.lockscreen;

import android.graphics.Color;

import com.weldator.control.music.activity.MusicPlayStatusListener;
import com.weldator.iosapp.lockscreen.widget.PasswordPad;

final class MusicTrackListener implements MusicPlayStatusListener {

	final LockScreenActivity	activity;

	MusicTrackListener(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMusicTitleChanged(final String title) {
		if (activity.hasFlagExtra()) {
			final PasswordPad pad = activity.passwordPad;
			pad.musicTitleView.setText(title);
			pad.musicTitleView.setTextColor(Color.WHITE);
		}
		activity.handleUnlockRequest();
	}
}
