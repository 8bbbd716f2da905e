/*
 * Renderer for fireflies that calls into Native_FireFlies and keeps frame starts at least 40 ms
 * apart by sleeping for whatever time is left. Native setup is done in onSurfaceChanged rather
 * than onSurfaceCreated, so it runs again on every size change.
 */
package weldator.lwp.fireflies;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

public final class FireFliesRenderer implements GLRenderer {

	@Override
	public final void onDrawFrame(GL10 gl) {
		
		long start = System.currentTimeMillis();
		Native_FireFlies.onDrawFrame(gl);
		long elapsed = System.currentTimeMillis() - start;
		
		// cap the frame rate at about 25 frames per second
		if (elapsed < 40) {
            try {
                Thread.sleep(40 - elapsed);
            } catch (InterruptedException e) {
            }
        }
		
	}
	
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		// The native create call receives the real width and height here and a null config.
		Native_FireFlies.onSurfaceCreated(gl, null, width, height);
	    Native_FireFlies.onSurfaceChanged(gl, width, height);	
	}

}
