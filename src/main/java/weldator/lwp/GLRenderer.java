/*
 * Drawing callbacks driven by RenderThread.
 */
package weldator.lwp;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * What a wallpaper draws: the render thread calls these on its own thread, with the GL of the
 * current EGL surface.
 */
public interface GLRenderer {

	/**
	 * Called after each new EGL context, before onSurfaceChanged.
	 */
	void onSurfaceCreated(GL10 gl, EGLConfig config);

	void onSurfaceChanged(GL10 gl, int width, int height);

	/**
	 * Called once per loop pass, just before the buffer swap.
	 */
	void onDrawFrame(GL10 gl);
}
