/*
 * Pairs each button label with an enabled flag: Continue and Confirm each come in an enabled and a
 * disabled form with the same label, and Ok uses the platform string.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import com.weldator.iosapp.kulauncher.R;

/**
 * The right footer button of pattern creation.
 */
enum FooterAction {
    Continue(R.string.lockpattern_continue_button_text, true),
    ContinueDisabled(R.string.lockpattern_continue_button_text, false),
    Confirm(R.string.lockpattern_confirm_button_text, true),
    ConfirmDisabled(R.string.lockpattern_confirm_button_text, false),
    Ok(android.R.string.ok, true);

    final int text;
    final boolean enabled;

    FooterAction(int text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
