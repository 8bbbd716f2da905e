// Stands in for the obfuscated game engine's TextureAtlasBuilderException (AndEngine).
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {

	public f(String message) {
		super(message);
	}
}
