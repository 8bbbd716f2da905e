/*
 * Subclasses set the timing fields and implement applyProgress. The caller polls update with an
 * uptime on each frame until it returns false.
 */
package com.weldator.iosapp.kulauncher;

import android.view.animation.Interpolator;

/**
 * A time-based tween: after delay ms from startTime it runs for duration ms and hands the
 * interpolated progress in [0, 1] to applyProgress.
 */
public abstract class FloatAnimation {

	public Interpolator interpolator;
	public long startTime;
	public long duration;
	public long delay;

	protected abstract void applyProgress(float progress);

	/** Computes the frame for the given uptime; false once the tween has finished. */
	public boolean update(long now) {
		long t = now - startTime - delay;
		// Before the delay has passed, progress 0 is applied and the tween still counts as
		// running.
		if (t < 0) {
			applyProgress(0F);
			return true;
		}
		// A zero or negative duration jumps straight to 1. At duration 200 with 50 ms elapsed,
		// progress is 0.25.
		float f = duration <= 0 ? 1F : Math.min(1F, (float) t / (float) duration);
		// The interpolator is skipped at 1, so the last value applied is exactly 1.
		applyProgress(f >= 1F || interpolator == null ? f : interpolator.getInterpolation(f));
		return f < 1F;
	}
}
