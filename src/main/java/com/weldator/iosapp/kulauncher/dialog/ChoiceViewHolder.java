/*
 * Caches the label, check, icon and badge views of one chooser row, so ChoiceAdapter can refill a
 * recycled row without looking them up again.
 */
package com.weldator.iosapp.kulauncher.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class ChoiceViewHolder {
	final WallpaperChooserDialog dialog;
	TextView label;
	ImageView check;
	ImageView icon, badge;

	ChoiceViewHolder(WallpaperChooserDialog dialog) {
		this.dialog = dialog;
	}
}
