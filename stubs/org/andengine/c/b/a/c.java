// Stands in for the obfuscated game engine's point particle emitter (AndEngine): where particles
// appear.
package org.andengine.c.b.a;

public class c {

	public float centerX, centerY;

	/** setCenter(x, y) */
	public void a(float x, float y) {
		centerX = x;
		centerY = y;
	}
}
