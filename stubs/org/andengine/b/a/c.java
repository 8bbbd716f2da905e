// Stands in for the obfuscated game engine's camera subclass (AndEngine): a camera whose bounds can
// be set and which keeps the speed-like value the wallpaper gives it on touch.
package org.andengine.b.a;

public class c extends d {

	/** the value set by c(float) */
	public float speed;

	public c(float width, float height) {
		super(width, height);
	}

	/** set(xMin, yMin, xMax, yMax) */
	public void a(float xMin, float yMin, float xMax, float yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	public void c(float speed) {
		this.speed = speed;
	}
}
