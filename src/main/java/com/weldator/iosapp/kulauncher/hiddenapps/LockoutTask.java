package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

/**
 * After too many wrong patterns: input stays off while a countdown shows the seconds left.
 */
final class LockoutTask implements Runnable {

    static final long LOCKOUT_MILLIS = 30000;

    private final AppsHiddenUnlockGestureActivity activity;

    LockoutTask(AppsHiddenUnlockGestureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.lockPatternView.clearPattern();
        activity.lockPatternView.inputEnabled = false;
        activity.showToast(activity.getString(R.string.gesture_password_error_max));
        activity.mCountdownTimer = new LockoutCountdown(activity, LOCKOUT_MILLIS).start();
    }
}
