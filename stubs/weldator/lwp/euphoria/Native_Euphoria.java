/*
 * Plain stand-in for the Euphoria native renderer (Native_Euphoria's static natives): it keeps the
 * values it is given and draws nothing.
 */
package weldator.lwp.euphoria;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Native_Euphoria {
	static int style, speed;

	public static void setTexture(int id, byte[] data, int w, int h) {
	}

	public static void setViewport(int w, int h) {
	}

	public static void setStyle(int value) {
		style = value;
	}

	public static void setSpeed(int value) {
		speed = value;
	}

	public static void onSurfaceCreated(GL10 gl, EGLConfig config, int w, int h) {
	}

	public static void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	public static void onDrawFrame(GL10 gl) {
	}

	public static void OnDestroy() {
	}
}
