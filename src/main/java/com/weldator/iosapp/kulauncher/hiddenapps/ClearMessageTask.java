/*
 * Touches the activity's pattern view and message text directly, so it must run on the UI thread.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

/**
 * Clears a wrong pattern and puts the prompt back.
 */
final class ClearMessageTask implements Runnable {

    private final AppsHiddenUnlockGestureActivity activity;

    ClearMessageTask(AppsHiddenUnlockGestureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.lockPatternView.clearPattern();
        activity.messageView.setText(R.string.apps_hidden_input_password);
    }
}
