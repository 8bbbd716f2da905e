// Stands in for the obfuscated game engine's Camera (AndEngine): the visible rectangle of the scene.
package org.andengine.b.a;

public class d {

	float xMin, yMin, xMax, yMax;

	d(float width, float height) {
		xMax = width;
		yMax = height;
	}

	/** getXMin() */
	public float c() {
		return xMin;
	}

	/** getXMax() */
	public float d() {
		return xMax;
	}

	/** getYMin() */
	public float e() {
		return yMin;
	}

	/** getYMax() */
	public float f() {
		return yMax;
	}

	/** getWidth() */
	public float g() {
		return xMax - xMin;
	}

	/** getHeight() */
	public float h() {
		return yMax - yMin;
	}
}
