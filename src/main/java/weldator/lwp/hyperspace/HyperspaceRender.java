/*
 * GL renderer for hyperspace that passes each callback, together with the GL handle, to the Jni
 * bridge. After each draw it caps the frame rate by sleeping out the rest of a 40 ms budget.
 */
package weldator.lwp.hyperspace;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

public final class HyperspaceRender implements GLRenderer
{
	private Context context;

	public HyperspaceRender(Context context)
	{
		this.context = context;
	}

	public final void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		Jni.surfaceCreated(gl, config);
	}

	public final void onSurfaceChanged(GL10 gl, int width, int height)
	{
		Jni.surfaceChanged(gl, width, height);
	}

	public final void onDrawFrame(GL10 gl)
	{
		long start = System.currentTimeMillis();
		Jni.drawFrame(gl);
		long duration = System.currentTimeMillis() - start;
		// keep each frame at least 40 ms long
		if(duration < 40)
		{
			try
			{
				// For example, a 15 ms draw sleeps 25 ms, so at most 25 frames run per second; a
				// 50 ms draw does not sleep.
				Thread.sleep(40 - duration);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
}
