/*
 * Holds a grid cell's icon and label views; AppIconAdapter stores it as the cell's tag.
 */
package com.weldator.iosapp.kulauncher;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView icon;
	public TextView label;

	private ViewHolder() {
	}

	ViewHolder(byte b) {
		this();
	}
}
