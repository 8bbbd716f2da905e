/*
 * Runnable that calls the activity's collapseStatusBar when it runs.
 */
package com.weldator.iosapp.lockscreen;

final class ScreenLockRunnable implements Runnable {

	final LockScreenActivity	activity;

	ScreenLockRunnable(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.collapseStatusBar();
	}

}
