/*
 * GL renderer for Euphoria that hands drawing and surface setup to Native_Euphoria and limits the
 * frame rate. Each frame is timed. If drawing took less than 40 ms, the thread sleeps for the rest
 * of that time, so frame starts are at least 40 ms apart.
 */
package weldator.lwp.euphoria;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

public final class EuphoriaRenderer implements GLRenderer {

	private Context context;
	
	public EuphoriaRenderer(Context context) {
        this.context = context;
    }
	
	@Override
	public final void onDrawFrame(GL10 gl) {
		
		// For example, a 15 ms draw is followed by a 25 ms sleep. A 50 ms draw is followed by no
		// sleep.
		long start = System.currentTimeMillis();
		Native_Euphoria.onDrawFrame(gl);
		long elapsed = System.currentTimeMillis() - start;
		
		// cap the frame rate at about 25 frames per second
		if (elapsed < 40) {
            try {
                Thread.sleep(40 - elapsed);
            } catch (InterruptedException e) {
            	Log.i("EuphoriaRenderer onDrawFream", "there have a error");
            	e.printStackTrace();
            }
        }
		
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.i("Euphoria", "Render_Before_onSurfaceChange");
		// The surface size reaches native code through this call.
		Native_Euphoria.onSurfaceChanged(gl, width, height);
		Log.i("Euphoria", "Render_After_onSurfaceChange");
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Native_Euphoria.onSurfaceCreated(gl, config, 0, 0);
		
	}

	private int[] buffer = new int[1];
}
