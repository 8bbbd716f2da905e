// Stands in for the obfuscated game engine's BitmapTextureAtlas (AndEngine): a texture that regions
// are placed on; loading records it with the texture manager. Nothing is uploaded.
package org.andengine.opengl.c.a.a;

public class a_2 {

	final org.andengine.opengl.c.e textureManager;
	public final int width, height;
	public final org.andengine.opengl.c.f options;
	public boolean updateOnHardwareNeeded;

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** setUpdateOnHardwareNeeded(boolean) */
	public void a(boolean updateOnHardwareNeeded) {
		this.updateOnHardwareNeeded = updateOnHardwareNeeded;
	}

	/** load() */
	public void f() {
		// Repeated calls list it again; AndEngine's texture manager keeps each texture once.
		textureManager.loaded.add(this);
	}
}
