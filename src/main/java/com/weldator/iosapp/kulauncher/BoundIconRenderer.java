/*
 * Draws an icon's edit-mode layer over a rounded backdrop that grows and shrinks. A PageScroller's
 * progress blends between two grow levels. animateTo records where the blend stands now and where
 * it should end. draw advances the scroller on the uptime clock, fires the stored callback once
 * the move has finished, and then paints the backdrop and the wrapped layer.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Edit-mode layer of an icon that is becoming or showing a folder: it wraps the icon's
 * AnimatedIcon and draws, behind it, a folder backdrop that grows while the layer moves to an
 * offset (0 and above: folder shown at that row offset; -1: back at rest). When a move ends the
 * callback runs once; isReady() tells that no move is running.
 */
public final class BoundIconRenderer extends DrawableItem {

	private final AnimatedIcon layer;
	private final PageScroller scroller = new PageScroller();
	private final Paint backdrop = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DrawParams params;
	private Runnable callback;
	private float from, to;
	private boolean running;

	public BoundIconRenderer(AppIcon icon, AnimatedIcon layer) {
		this.item = icon;
		this.layer = layer;
		backdrop.setColor(0x66ffffff);
		scroller.interpolator = new DecelerateInterpolator();
		// Growth toward the shown state starts as soon as the object is built, with no callback.
		animateTo(0, true, null);
	}

	public final void animateTo(int offset, boolean animated, Runnable onEnd) {
		animateTo(offset, animated, onEnd, 0);
	}

	/** Moves to offset, starting from the given offset of the folder's rows. */
	public final void animateTo(int offset, boolean animated, Runnable onEnd, int startOffset) {
		// The move starts from the current blend rather than from 0 or 1, so a reversal in
		// mid-move carries on from where the backdrop stands.
		from = current();
		to = offset < 0 ? 0F : 1F;
		// A null onEnd keeps whatever callback is already stored.
		if (onEnd != null)
			callback = onEnd;
		scroller.start(100, animated ? 300 : 0, 0);
		running = true;
	}

	public final boolean isReady() {
		return !running;
	}

	public final void setCallback(Runnable r) {
		callback = r;
	}

	public final void setIcon(AppIcon icon) {
		item = icon;
	}

	@Override
	public final void setDrawParams(DrawParams p) {
		params = p;
	}

	private float current() {
		return from + (to - from) * scroller.progress;
	}

	@Override
	public final void draw(DrawParams p, Canvas canvas, int x, int y) {
		if (running && !scroller.update(android.os.SystemClock.uptimeMillis())) {
			running = false;
			// The callback is cleared before it runs, so it fires only once, even if it starts
			// another move.
			Runnable r = callback;
			callback = null;
			if (r != null)
				r.run();
		}
		float grow = current();
		if (grow > 0F && p != null && p.layout != null) {
			int size = p.layout.iconSize;
			// At iconSize 100 and grow 0.5 the backdrop reaches 5 px past each edge, with alpha
			// 0x33 and a corner radius of 20. Its height uses iconSizeScaled.
			float pad = size * 0.1F * grow;
			RectF r = new RectF(x - pad, y - pad, x + size + pad, y + p.layout.iconSizeScaled + pad);
			backdrop.setAlpha((int) (0x66 * grow));
			canvas.drawRoundRect(r, size / 5F, size / 5F, backdrop);
		}
		if (layer != null)
			layer.draw(p != null ? p : params, canvas, x, y);
	}

	@Override
	public final void recycle(DrawParams p) {
		if (layer != null)
			layer.recycle(p);
	}

	@Override
	public final void collectBitmaps(List bitmaps) {
		if (layer != null)
			layer.collectBitmaps(bitmaps);
	}

}
