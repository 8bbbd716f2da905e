/*
 * Plain stand-in for the FireFlies native renderer (Native_FireFlies's static natives): it keeps
 * the values it is given and draws nothing.
 */
package weldator.lwp.fireflies;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Native_FireFlies {
	static int tailLength, tailWidth, tailOpacity;

	public static void setTailLength(int value) {
		tailLength = value;
	}

	public static void setTailWidth(int value) {
		tailWidth = value;
	}

	public static void setTailOpacity(int value) {
		tailOpacity = value;
	}

	public static void onSurfaceCreated(GL10 gl, EGLConfig config, int w, int h) {
	}

	public static void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	public static void onDrawFrame(GL10 gl) {
	}
}
