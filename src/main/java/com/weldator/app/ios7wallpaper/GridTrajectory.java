/*
 * Picks random points on a coarse grid spanning 0 to 800, with one axis split into 20 cells and
 * the other into 4.
 */
package com.weldator.app.ios7wallpaper;

public final class GridTrajectory extends Trajectory {

	boolean horizontal;

	public GridTrajectory(float minX, float maxX, float minY, float maxY, boolean horizontal) {
		super(minX, maxX, minY, maxY);
		this.horizontal = horizontal;
	}

	@Override
	public final float[] nextPosition(float adjust) {
		// When horizontal, x is one of 20 values 40 apart (cell 7 gives 280) and y is one of 0,
		// 200, 400 or 600; otherwise the two axes swap.
		return this.horizontal ? new float[] { (int) (Math.random() * 20.0D) * 800 / 20.0F, (int) (Math.random() * 4.0D) * 800 / 4.0F } : new float[] {
				(int) (Math.random() * 4.0D) * 800 / 4.0F, (int) (Math.random() * 20.0D) * 800 / 20.0F };
	}
}
