// Stands in for the obfuscated game engine's BitmapTexture (AndEngine): reads the size of the image
// its opener gives; loading records it with the texture manager. Nothing is uploaded.
package org.andengine.opengl.c.b;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {

	final org.andengine.opengl.c.e textureManager;
	public final org.andengine.f.a.a.a.a_2 opener;
	final int width, height;

	public a_2(org.andengine.opengl.c.e textureManager, org.andengine.f.a.a.a.a_2 opener) throws IOException {
		this.textureManager = textureManager;
		this.opener = opener;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = opener.a();
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			in.close();
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	/** getWidth() */
	public int a() {
		return width;
	}

	/** getHeight() */
	public int b() {
		return height;
	}

	/** load() */
	public void f() {
		// Repeated calls list it again; AndEngine's texture manager keeps each texture once.
		textureManager.loaded.add(this);
	}
}
