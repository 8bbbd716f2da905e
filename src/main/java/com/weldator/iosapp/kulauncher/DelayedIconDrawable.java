/*
 * Draws, recycles and collects only through the item's shadowSource layer, and hands its stored
 * task to the main thread exactly once.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stands in for a folder reduced to one item: draws that item's layer, and after the first frame
 * posts the task that puts the item in the folder's place.
 */
public final class DelayedIconDrawable extends DrawableItem {

	private Runnable task;

	public DelayedIconDrawable(AppIcon icon, Runnable task) {
		this.item = icon;
		this.task = task;
	}

	@Override
	public final void draw(DrawParams params, Canvas canvas, int x, int y) {
		if (item.shadowSource != null)
			item.shadowSource.draw(params, canvas, x, y);
		if (task != null) {
			// Posting to the main looper runs the task after the current draw pass instead of
			// inside it. Clearing the task means later frames post nothing.
			new Handler(Looper.getMainLooper()).post(task);
			task = null;
		}
	}

	@Override
	public final void recycle(DrawParams params) {
		if (item.shadowSource != null)
			item.shadowSource.recycle(params);
	}

	@Override
	public final void collectBitmaps(List bitmaps) {
		if (item.shadowSource != null)
			item.shadowSource.collectBitmaps(bitmaps);
	}
}
