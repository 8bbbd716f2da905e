/*
 * Dismisses the transition dialog when its close button is clicked; TransitionDialog attaches it
 * during onCreate.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.view.View;

final class TransitionCloseListener implements View.OnClickListener
{
    final TransitionDialog dialog;

    TransitionCloseListener(TransitionDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
