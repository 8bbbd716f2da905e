// Stands in for the obfuscated game engine's TextureOptions (AndEngine).
package org.andengine.opengl.c;

public class f {

	/** bilinear filtering */
	public static final f b = new f();
}
