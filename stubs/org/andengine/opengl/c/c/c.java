// Stands in for the obfuscated game engine's TextureRegion (AndEngine): a rectangle of a texture.
package org.andengine.opengl.c.c;

public class c implements b {

	/** the texture or atlas it lies on */
	public final Object texture;
	public int x, y;
	public final int width, height;

	public c(Object texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
