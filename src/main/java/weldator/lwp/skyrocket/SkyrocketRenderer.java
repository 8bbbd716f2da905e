/*
 * Delegates each GL callback to Native_Skyrocket and caps drawing at about 25 frames per second by
 * sleeping out the rest of each 40 ms frame.
 */
package weldator.lwp.skyrocket;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

public final class SkyrocketRenderer implements GLRenderer {
	@Override
	public final void onSurfaceCreated(final GL10 acgl, final EGLConfig eglconfig)
    {
		Native_Skyrocket.onSurfaceCreated(acgl, eglconfig);
    }

	@Override
	public final void onDrawFrame(final GL10 acgl)
    {
		long time = System.currentTimeMillis();
		Native_Skyrocket.onDrawFrame(acgl);
		long dertaTime = System.currentTimeMillis() - time;

		// If a frame takes 15 ms, the thread sleeps 25 ms, and an interrupt simply ends the sleep
		// early.
		if (dertaTime < 40)
			try {
				Thread.sleep(40 - dertaTime);
			} catch (InterruptedException interruptedexception) {
			}
    }

	@Override
	public final void onSurfaceChanged(final GL10 acgl, final int i, final int j)
    {
		Native_Skyrocket.onSurfaceChanged(acgl, i, j);
    }
}
