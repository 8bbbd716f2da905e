/*
 * Steps through fixed x/y arrays, keeping the position in a static counter slot, so instances that
 * share a counterIndex advance together.
 */
package com.weldator.app.ios7wallpaper;

public final class SequenceTrajectory extends Trajectory {

	/**
	 * Ten shared slots; counterIndex must be 0 to 9.
	 */
	private static int[] counters = new int[10];

	private int[] xs;

	private int[] ys;
	private int step;
	private int counterIndex;

	public SequenceTrajectory(float minX, float maxX, float minY, float maxY, int[] xs, int[] ys, int step, int counterIndex) {
		super(minX, maxX, minY, maxY);
		this.xs = xs;
		this.ys = ys;
		this.step = step;
		this.counterIndex = counterIndex;
	}

	@Override
	public final float[] nextPosition(float adjust) {
		int index = counters[this.counterIndex];
		counters[this.counterIndex] += step;
		// Wraps to 0 once past the last index and drops any remainder: with 5 points and step 2
		// the indices run 0, 2, 4, 0, so 1 and 3 are never used.
		if (counters[this.counterIndex] > xs.length - 1) {
			counters[this.counterIndex] = 0;
		}
		return new float[] { xs[index] - adjust, ys[index] - adjust };
	}
}
