/*
 * Extends FloatAnimation: start records scale, timing and start time and zeroes the outputs, the
 * base class reports each step through applyProgress, so start(50, …) makes value reach 0.5.
 */
package com.weldator.iosapp.kulauncher;

import android.os.SystemClock;

/** Tween of progress 0..1; value runs from 0 to scale / 100. */
public final class PageScroller extends FloatAnimation {

	public float progress = 0F;
	public float value = 0F;
	private float scale = 1F;

	/** Starts now: value ends at scalePercent / 100 after delayMs + durationMs. */
	public final void start(int scalePercent, int durationMs, int delayMs) {
		scale = scalePercent / 100F;
		duration = durationMs;
		delay = delayMs;
		startTime = SystemClock.uptimeMillis();
		progress = 0F;
		value = 0F;
	}

	@Override
	protected final void applyProgress(float p) {
		progress = p;
		value = p * scale;
	}
}
