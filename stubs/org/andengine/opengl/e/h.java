// Stands in for the obfuscated game engine's IRendererListener (AndEngine): told when the surface
// is created and when it changes.
package org.andengine.opengl.e;

public interface h {

	void onSurfaceCreated();

	void onSurfaceChanged(int width, int height);
}
