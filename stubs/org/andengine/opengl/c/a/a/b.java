// Stands in for the obfuscated game engine's BitmapTextureAtlasTextureRegionFactory (AndEngine):
// makes a region the size of an image in the app's assets, under a base path.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {

	static String basePath = "";

	/** setAssetBasePath(path) */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset(atlas, context, asset), placed at 0,0 */
	public static org.andengine.opengl.c.c.c a(a_2 atlas, Context context, String asset) {
		BitmapFactory.Options bounds = bounds(context, asset);
		return new org.andengine.opengl.c.c.c(atlas, bounds.outWidth, bounds.outHeight);
	}

	/** createFromAsset(buildableAtlas, context, asset), placed when the atlas is built */
	public static org.andengine.opengl.c.c.c a(c atlas, Context context, String asset) {
		BitmapFactory.Options bounds = bounds(context, asset);
		org.andengine.opengl.c.c.c region = new org.andengine.opengl.c.c.c(atlas.a, bounds.outWidth, bounds.outHeight);
		atlas.b_3.add(region);
		return region;
	}

	private static BitmapFactory.Options bounds(Context context, String asset) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(basePath + asset);
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing asset throws here, while AndEngine's asset texture source logs the failure
			// and goes on with a zero-size region.
			throw new IllegalArgumentException("asset " + basePath + asset, e);
		}
		return bounds;
	}
}
