// Stands in for the obfuscated game engine's Rectangle (AndEngine), here the full-screen colour
// overlay. It draws nothing.
package org.andengine.c.c;

public class a_2 extends org.andengine.c.a_2 {

	public a_2(org.andengine.opengl.d.e vertexBufferObjectManager) {
	}
}
