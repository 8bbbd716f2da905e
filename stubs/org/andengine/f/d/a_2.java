// Stands in for the obfuscated game engine's Color (AndEngine). The five named constants the code
// reads follow the order its palettes keep (white, red, pink, orange, yellow, green, blue, ...):
// c red, d yellow, e green, g blue, h pink.
package org.andengine.f.d;

public class a_2 {

	public static final a_2 c = new a_2(1, 0, 0);
	public static final a_2 d = new a_2(1, 1, 0);
	public static final a_2 e = new a_2(0, 1, 0);
	public static final a_2 g = new a_2(0, 0, 1);
	public static final a_2 h = new a_2(1, 0, 1);

	public final float red, green, blue;

	public a_2(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
