/*
 * Caches one cell's child views so ThemeAdapter.getView looks them up only when it inflates a
 * cell.
 */
package com.weldator.themestore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThemeAdapterHolder {

	final ThemeAdapter owner;
	ImageView thumbnail;
	TextView titleView;
	ImageView appliedView;
	ImageView tagImage;

	ThemeAdapterHolder(ThemeAdapter adapter) {
		this.owner = adapter;
	}
}
