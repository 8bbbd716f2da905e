package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.Intent;

import com.weldator.iosapp.kulauncher.R;

import java.util.List;

/**
 * Judges a pattern drawn on the unlock screen: the stored pattern opens the hidden apps; a wrong
 * one shakes the message, and the fifth wrong try in a row locks input for a while.
 */
final class UnlockPatternListener implements PatternListener {

    static final int MIN_PATTERN_SIZE = 4;
    static final int MAX_FAILED_ATTEMPTS = 5;
    static final long CLEAR_MESSAGE_DELAY = 2000;

    private final AppsHiddenUnlockGestureActivity activity;

    UnlockPatternListener(AppsHiddenUnlockGestureActivity activity) {
        this.activity = activity;
    }

    public void onPatternStart() {
        activity.handler.removeCallbacks(activity.clearMessageRunnable);
    }

    public void onPatternCleared() {
        activity.handler.removeCallbacks(activity.clearMessageRunnable);
    }

    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    public void onPatternDetected(List<PatternCell> pattern) {
        if (PatternStorage.checkPattern(pattern)) {
            activity.lockPatternView.setDisplayMode(DisplayMode.Correct);
            activity.resetFailedAttempts();
            Intent intent = new Intent(activity, AppsToHidden.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
        if (pattern.size() < MIN_PATTERN_SIZE) {
            activity.showHintToast();
        } else {
            activity.mFailedPatternAttemptsSinceLastTimeout++;
            int left = MAX_FAILED_ATTEMPTS - activity.mFailedPatternAttemptsSinceLastTimeout;
            activity.messageView.setText(activity.getString(R.string.gesture_password_error_retry_limit, left));
        }
        activity.messageView.startAnimation(activity.shakeAnimation);
        if (activity.mFailedPatternAttemptsSinceLastTimeout >= MAX_FAILED_ATTEMPTS) {
            activity.handler.post(activity.lockoutRunnable);
        } else {
            activity.handler.postDelayed(activity.clearMessageRunnable, CLEAR_MESSAGE_DELAY);
        }
    }
}
