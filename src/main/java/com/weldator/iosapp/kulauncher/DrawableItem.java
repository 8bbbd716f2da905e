/*
 * Base class of the edit-mode layers. Subclasses draw at a position, give back or hand over their
 * bitmaps, and may keep draw params. By default release only calls recycle, and setDrawParams does
 * nothing.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Canvas;

import java.util.List;

/** A render layer of an icon in edit mode (AppIcon.shadowSource / flipper). */
public abstract class DrawableItem {

	public AppIcon item;

	public abstract void draw(DrawParams params, Canvas canvas, int x, int y);

	/** Hands the layer's bitmaps back to the params' pool. */
	public abstract void recycle(DrawParams params);

	/** Moves the layer's bitmaps into the list and forgets them. */
	public abstract void collectBitmaps(List bitmaps);

	/** Drops what was drawn, so the next draw renders anew. */
	public void release(DrawParams params) {
		recycle(params);
	}

	public void setDrawParams(DrawParams params) {
	}
}
