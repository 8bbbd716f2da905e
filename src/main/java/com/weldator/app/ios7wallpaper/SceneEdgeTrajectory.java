/*
 * Picks a random point on one of four edges taken from the bounds object, each edge with equal
 * chance, shifted by adjust.
 */
package com.weldator.app.ios7wallpaper;

public final class SceneEdgeTrajectory extends Trajectory {

	private org.andengine.b.a.d bounds;

	public SceneEdgeTrajectory(float minX, float maxX, float minY, float maxY, org.andengine.b.a.c bounds) {
		super(minX, maxX, minY, maxY);
		this.bounds = bounds;
	}

	@Override
	public final float[] nextPosition(float adjust) {
		float x, y;
		// i is 0 to 3; branches 0 and 1 fix y and spread x by a random fraction of g(), while
		// branches 2 and 3 fix x and spread y by a fraction of h().
		int i = (int) (4.0 * Math.random());
		if (i == 0) {
			y = bounds.e();
			x = bounds.c() + (float) (Math.random() * bounds.g());
		} else if (i == 1) {
			y = bounds.f();
			x = bounds.c() + (float) (Math.random() * bounds.g());
		} else if (i == 2) {
			x = bounds.c();
			y = bounds.e() + (float) (Math.random() * bounds.h());
		} else {
			x = bounds.d();
			y = bounds.e() + (float) (Math.random() * bounds.h());
		}
		return new float[] { x - adjust, y - adjust };
	}
}
