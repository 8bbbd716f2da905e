/*
 * Click listener that sends a tap on the store's back button to ThemeActivity's back handling.
 */
package com.weldator.themestore.activity;

import android.view.View;

/**
 * The store's back button: leaves ThemeActivity the way the system back key does.
 */
final class BackClickListener implements View.OnClickListener {

	final ThemeActivity activity;

	BackClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any onBackPressed override in ThemeActivity applies here too.
		activity.onBackPressed();
	}
}
