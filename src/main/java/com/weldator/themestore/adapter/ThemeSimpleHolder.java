/*
 * Kept in a cell's tag so ThemeSimpleAdapter looks up its child views only once per inflated cell.
 */
package com.weldator.themestore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThemeSimpleHolder {

	final ThemeSimpleAdapter owner;
	ImageView thumbnail;
	TextView titleView;
	ImageView appliedView;
	ImageView tagImage;

	ThemeSimpleHolder(ThemeSimpleAdapter adapter) {
		this.owner = adapter;
	}
}
