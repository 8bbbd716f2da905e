package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

/**
 * The left footer button of pattern creation.
 */
enum FooterMode {
    Cancel(R.string.cancel, true),
    Retry(R.string.lockpattern_retry_button_text, true),
    Gone(0, false);

    final int text;
    final boolean enabled;

    FooterMode(int text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
