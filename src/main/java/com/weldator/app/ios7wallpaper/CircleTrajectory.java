/*
 * Produces points on a circle of radius 180 around (400, 400), moving a shared angle forward a
 * little on each call.
 */
package com.weldator.app.ios7wallpaper;

public final class CircleTrajectory extends Trajectory {
	/**
	 * Static, so every instance advances the same angle; theta is PI times this value, so the
	 * range 0 to 2 is one full turn.
	 */
	private static float angle = 0.0F;

	public CircleTrajectory(float minX, float maxX, float minY, float maxY) {
		super(minX, maxX, minY, maxY);
	}

	@Override
	public final float[] nextPosition(float adjust) {
		float x, y;
		double theta;

		theta = Math.PI * angle;
		// The angle is read before this step, so the first point is at theta 0, which is (580 -
		// adjust, 400 - adjust); with steps of 0.08, one turn takes about 25 calls.
		angle += 0.08f;
		if (angle > 2.0F) {
			angle = 0.0f;
		}
		x = 400 + (float) 180 * (float) Math.cos(theta) - adjust;
		y = 400 + (float) 180 * (float) Math.sin(theta) - adjust;
		return new float[] { x, y };
	}
}
