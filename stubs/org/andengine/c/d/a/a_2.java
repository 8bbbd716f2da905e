// Stands in for the obfuscated game engine's Background (AndEngine): a solid colour.
package org.andengine.c.d.a;

public class a_2 {

	public final org.andengine.f.d.a_2 color;

	public a_2(org.andengine.f.d.a_2 color) {
		this.color = color;
	}
}
