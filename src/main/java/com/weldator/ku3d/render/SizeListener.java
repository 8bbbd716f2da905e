/*
 * Single callback that receives the GL interface and the new surface width and height.
 */
package com.weldator.ku3d.render;

import javax.microedition.khronos.opengles.GL10;

/**
 * Told the new surface size before the canvas's objects get it.
 */
public interface SizeListener {
	void onSurfaceSize(GL10 gl, int width, int height);
}
