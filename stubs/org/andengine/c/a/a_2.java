// Stands in for the obfuscated game engine's ColorModifier (AndEngine): keeps the colour change
// from (fromR, fromG, fromB) to (toR, toG, toB). The wallpaper builds these but never registers
// them on an entity.
package org.andengine.c.a;

public class a_2 {

	public float fromR, toR, fromG, toG, fromB, toB;

	public a_2(float fromR, float toR, float fromG, float toG, float fromB, float toB) {
		a(fromR, toR, fromG, toG, fromB, toB);
	}

	/** reset(fromR, toR, fromG, toG, fromB, toB) */
	public void a(float fromR, float toR, float fromG, float toG, float fromB, float toB) {
		this.fromR = fromR;
		this.toR = toR;
		this.fromG = fromG;
		this.toG = toG;
		this.fromB = fromB;
		this.toB = toB;
	}
}
