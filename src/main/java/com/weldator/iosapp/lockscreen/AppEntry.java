/*
 * Holds one chooser row: the resolved activity, its label and an optional intent that
 * getTargetIntentAt prefers over the adapter's base intent; the constructor leaves icon unset.
 */
package com.weldator.iosapp.lockscreen;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class AppEntry {
	final AppChooserActivity owner;
    ResolveInfo resolveInfo;
    CharSequence label;
    Intent intent;
    Drawable icon;

    AppEntry(AppChooserActivity owner, ResolveInfo resolveInfo, CharSequence label, Intent intent) {
    	this.owner = owner;
        this.resolveInfo = resolveInfo;
        this.label = label;
        this.intent = intent;
    }
}
