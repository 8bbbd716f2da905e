package com.weldator.iosapp.kulauncher.hiddenapps;

import android.os.CountDownTimer;

import com.weldator.iosapp.kulauncher.R;

/**
 * The lockout's countdown: shows the seconds left, then takes input again with a fresh count.
 */
final class LockoutCountdown extends CountDownTimer {

    private final AppsHiddenUnlockGestureActivity activity;

    LockoutCountdown(AppsHiddenUnlockGestureActivity activity, long millis) {
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        activity.messageView.setText(activity.getString(R.string.gesture_password_error_left_time, seconds));
    }

    @Override
    public void onFinish() {
        activity.lockPatternView.inputEnabled = true;
        activity.resetFailedAttempts();
        activity.messageView.setText(R.string.apps_hidden_input_password);
    }
}
