/*
 * Runnable that saves ThemeListLoader.hotJson under the "hot_themeslist_" file, reading the static
 * field at the moment run executes.
 */
package com.weldator.themestore.theme;

import android.content.Context;

import com.weldator.themestore.util.ThemeUtils;

final class HotListSaver implements Runnable {
	final Context context;

	HotListSaver(final Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		ThemeUtils.saveStringToFile(this.context, ThemeListLoader.hotJson, "hot_themeslist_");
	}
}
