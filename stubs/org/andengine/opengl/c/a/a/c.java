// Stands in for the obfuscated game engine's BuildableBitmapTextureAtlas (AndEngine). Its size was
// constant at the call site and is not passed; the builder lays the regions out in a row.
package org.andengine.opengl.c.a.a;

public class c extends org.andengine.opengl.c.a.b.a_2 {

	public c(org.andengine.opengl.c.e textureManager, org.andengine.opengl.c.f options) {
		super(new a_2(textureManager, 0, 0, options));
	}

	/** load() */
	public void f() {
		a.f();
	}
}
