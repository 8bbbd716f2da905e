/*
 * Caches the icon, label and check-mark views of one list row; the constructor argument is
 * ignored.
 */
package com.weldator.control.music.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {
	ImageView icon;
	TextView label;
	ImageView checkMark;

	PlayerViewHolder(byte unused) {
	}
}
