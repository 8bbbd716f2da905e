/*
 * Caches the icon, title and summary views of one gesture row so a recycled row skips
 * findViewById.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class GestureViewHolder {
    ImageView icon;
    final GestureSettingActivity activity;
    TextView summary;
    TextView title;
    GestureViewHolder (GestureSettingActivity activity) {
    	super();
        this.activity = activity;
    }
}// class GestureViewHolder
