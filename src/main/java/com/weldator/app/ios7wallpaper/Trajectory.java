/*
 * Base for the trajectories: stores a bounding box with derived width and height, and by default
 * returns a uniform random point in [0, 800) on both axes, which subclasses replace by overriding
 * nextPosition.
 */
package com.weldator.app.ios7wallpaper;

public class Trajectory {

	public float minX;
	public float minY;
	public float maxX;
	public float maxY;
	public float height;
	public float width;
	int index = 0;

	public Trajectory(float minX, float maxX, float minY, float maxY) {
		setBounds(minX, maxX, minY, maxY);
	}

	public float[] nextPosition(float adjust) {
		return new float[] { (float) (Math.random() * 800), (float) (Math.random() * 800) };
	}

	/**
	 * Width and height are recomputed here, so bounds should change only through this method to
	 * stay consistent; maxX below minX gives a negative width.
	 */
	public final void setBounds(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.width = this.maxX - this.minX;
		this.height = this.maxY - this.minY;
	}
}
