// Stands in for the obfuscated game engine's Sprite (AndEngine): an entity showing a texture region
// at a size, with its blend function. It draws nothing.
package org.andengine.c.f;

public class a_2 extends org.andengine.c.a_2 {

	public final org.andengine.opengl.c.c.b region;
	public float mWidth, mHeight;
	public int blendSource, blendDestination;
	/** blending enabled */
	public boolean g;

	public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		this.region = region;
		mWidth = width;
		mHeight = height;
	}

	public a_2(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(0, 0, region.getWidth(), region.getHeight(), region, vertexBufferObjectManager);
	}

	/** setBlendFunction(source, destination) */
	public void a(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** getWidth() */
	public float y() {
		return mWidth;
	}

	/** getHeight() */
	public float z() {
		return mHeight;
	}
}
