/*
 * Uploads a bitmap as an OpenGL ES 1 texture and rounds sizes up to powers of two.
 */
package com.weldator.ku3d.render;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public final class TextureUtils {

	private static void checkGlError(GL10 gl, String tag, String message) {
		// glGetError returns one pending error per call, so the loop logs each until it reports 0.
		while (true) {
			int error = gl.glGetError();
			if (error == 0)
				return;
			Log.e(tag, message + " " + error);
		}
	}

	public static int loadBitmapTexture(GL10 gl, Bitmap bitmap) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		int[] tex = new int[1];
		gl.glGenTextures(1, tex, 0);
		
		
		Log.i("GLKit", "cgBitmapToTexture generate " + tex[0]);
		int textureId = tex[0];
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				(9729));
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				(9729));
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				(33071));
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				(33071));
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		checkGlError(gl, "GLKit", "texImage2d error");
		// The new texture stays bound after texturing is disabled.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		return textureId;
	}

	public static int nextPowerOfTwo(int n) {
		int p = 1;
		// Smallest power of two not below n: 100 gives 128, 64 gives 64, 0 or less gives 1; n must
		// not exceed 2^30, since past that p overflows and the loop never ends.
		while (p < n)
			p <<= 1;
		return p;
	}

}
