/*
 * Renderer that forwards each GL callback to Native_SolarWind and pads every frame so that it
 * takes at least 40 ms.
 */
package weldator.lwp.solarwind;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

/**
 * SolarWind's renderer: the native side draws; style and parameters reach it from the service
 * and the engine.
 */
public final class SolarWindHelper implements GLRenderer {

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Native_SolarWind.onSurfaceCreated(gl, config);
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		Native_SolarWind.onSurfaceChanged(gl, width, height);
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		long start = System.currentTimeMillis();
		Native_SolarWind.onDrawFrame(gl);
		// Measured around the native draw only: a 15 ms draw leads to a 25 ms sleep, and a draw of
		// 40 ms or more leads to none.
		long elapsed = System.currentTimeMillis() - start;
		// cap the frame rate at about 25 frames per second, as the other wallpapers do
		if (elapsed < 40) {
			try {
				Thread.sleep(40 - elapsed);
			} catch (InterruptedException e) {
			}
		}
	}
}
