// Stands in for the obfuscated game engine's RatioResolutionPolicy (AndEngine): keeps the ratio.
package org.andengine.b.c.a;

public class c {

	public final float width, height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
