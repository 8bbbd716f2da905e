/*
 * Mutable holder that returns a preset drawable and title through IconAndTitle and ignores the
 * Resources passed to getIcon.
 */
package com.weldator.iosapp.kulauncher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class IconEntry implements IconAndTitle {
	public Drawable drawable;
	public Object tag;
	public String title;

	@Override
	public final Drawable getIcon(Resources unused) {
		return drawable;
	}

	@Override
	public final String getTitle() {
		return title;
	}
}
