/*
 * Dismisses the transition dialog when run; the dialog posts it 100 ms after an item tap.
 */
package com.weldator.iosapp.kulauncher.dialog;

final class TransitionDismissRunnable implements Runnable
{
    final TransitionDialog dialog;

    TransitionDismissRunnable(TransitionDialog dialog) {
        this.dialog = dialog;
    }

    public final void run()
    {
        dialog.dismiss();
    }
}
