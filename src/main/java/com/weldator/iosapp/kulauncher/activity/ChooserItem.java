/*
 * Holds one entry of the chooser list: the resolved activity, its label, a lazily filled icon and
 * the shared base intent.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ChooserItem {
    final ChooserForWpActivity activity;
    ResolveInfo info;
    CharSequence label;
    Drawable icon;
    CharSequence subtitle;
    Intent intent;

    ChooserItem(ChooserForWpActivity activity, ResolveInfo info, CharSequence label, Intent intent) {
        super();
        this.activity = activity;
        this.info = info;
        this.label = label;
        subtitle = null;
        this.intent = intent;
    }
}// class ChooserItem
