/*
 * Holds one cell's child views for ThemeGridAdapter; a BitmapLoadTask later sets the thumbnail
 * through it.
 */
package com.weldator.themestore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThemeGridHolder {

	final ThemeGridAdapter owner;
	ImageView thumbnail;
	TextView titleView;
	ImageView appliedView;
	ImageView tagImage;

	ThemeGridHolder(ThemeGridAdapter evaluator) {
		this.owner = evaluator;
	}
}
