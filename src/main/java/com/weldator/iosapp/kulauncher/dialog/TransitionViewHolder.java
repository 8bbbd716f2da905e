/*
 * Holds one grid cell's icon, badge, label and check views, so TransitionAdapter can rebind a
 * recycled cell without looking them up again.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class TransitionViewHolder
{
    final TransitionDialog dialog;

    ImageView icon, badge;
    TextView label;
    ImageView check;


    TransitionViewHolder(TransitionDialog dialog) {
        this.dialog = dialog;
    }
}
