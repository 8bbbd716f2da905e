/*
 * Background task that writes the featured list JSON from ThemeListLoader.featuredJson to the
 * "featured_themeslist_" file, reading the field when it runs rather than when created.
 */
package com.weldator.themestore.theme;

import android.content.Context;

import com.weldator.themestore.util.ThemeUtils;

final class FeaturedListSaver implements Runnable {
	final Context context;

	FeaturedListSaver(final Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		ThemeUtils.saveStringToFile(this.context, ThemeListLoader.featuredJson, "featured_themeslist_");
	}
}
