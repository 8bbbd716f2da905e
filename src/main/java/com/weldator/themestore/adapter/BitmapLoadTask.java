package com.weldator.themestore.adapter;

import android.content.Context;

import com.weldator.themestore.theme.ThemeInfo;
import com.weldator.themestore.util.ThemeUtils;

/**
 * Runs on the UI thread through the handler that posted it and fills the thumbnail of the cell it
 * was made for. Only thumbHeight goes to the loader.
 */
final class BitmapLoadTask implements Runnable {
	final ThemeGridAdapter adapter;
	final ThemeInfo theme;
	final ThemeGridHolder holder;

	BitmapLoadTask(ThemeGridAdapter adapter, ThemeInfo theme,
			ThemeGridHolder holder) {
		this.adapter = adapter;
		this.theme = theme;
		this.holder = holder;
	}

	@Override
	public final void run() {
		Context context = adapter.context;
		String packageName = theme.packageName;
		String previewType = theme.previewType;
		adapter.previewBitmap = ThemeUtils.loadPreviewBitmap(context,
				packageName, previewType, adapter.thumbHeight);
		holder.thumbnail.setImageBitmap(adapter.previewBitmap);
	}
}
