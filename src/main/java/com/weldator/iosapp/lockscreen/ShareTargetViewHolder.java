/*
 * Caches the label, icon and icon container of one share-grid cell, so ShareTargetAdapter.getView
 * can reuse recycled views without calling findViewById again.
 */
package com.weldator.iosapp.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShareTargetViewHolder {
	final ShareTargetAdapter adapter;

	ShareTargetViewHolder(ShareTargetAdapter sharetargetadapter) {
		adapter = sharetargetadapter;
	}

	ImageView icon;
	View iconContainer;
	TextView label;
}
