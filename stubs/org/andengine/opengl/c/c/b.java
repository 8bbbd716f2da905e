// Stands in for the obfuscated game engine's ITextureRegion (AndEngine).
package org.andengine.opengl.c.c;

public interface b {

	int getWidth();

	int getHeight();
}
