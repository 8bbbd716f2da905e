package com.weldator.iosapp.kulauncher.hiddenapps;

/**
 * Clears the pattern shown after a wrong or too short try.
 */
final class ResetPatternTask implements Runnable {

    private final AppsHiddenCreateGestureActivity activity;

    ResetPatternTask(AppsHiddenCreateGestureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.lockPatternView.clearPattern();
    }
}
