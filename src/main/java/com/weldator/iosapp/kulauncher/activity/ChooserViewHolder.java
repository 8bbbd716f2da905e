/*
 * Holder without behaviour: the adapter reference is fixed at construction, and the three view
 * fields stay null until something sets them.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one chooser row's views so recycled rows skip findViewById.
 */
final class ChooserViewHolder {
    final ChooserAdapter adapter;
    TextView text;
    ImageView icon;
    View separator;

    ChooserViewHolder(ChooserAdapter adapter) {
        this.adapter = adapter;
    }
}// class ChooserViewHolder
