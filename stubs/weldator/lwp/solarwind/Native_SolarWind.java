/*
 * Plain stand-in for the SolarWind native renderer (Native_SolarWind's static natives): it keeps
 * the style and parameters it is given and draws nothing.
 */
package weldator.lwp.solarwind;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Native_SolarWind {
	static int style;
	static final int[] parameters = new int[8];

	public static void SetStyle(int value) {
		style = value;
	}

	public static void Setparameter(int id, int value) {
		parameters[id] = value;
	}

	public static void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public static void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	public static void onDrawFrame(GL10 gl) {
	}

	public static void OnDestroy() {
	}
}
