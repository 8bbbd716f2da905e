// Stands in for the obfuscated game engine's Scene (AndEngine): the root entity and its background.
package org.andengine.c.d;

public class e extends org.andengine.c.a_2 {

	/** background */
	public org.andengine.c.d.a.a_2 d;

	public e() {
	}
}
