/*
 * Plain stand-in for the Hyperspace native renderer (Jni's static natives): it keeps the values it
 * is given and draws nothing.
 */
package weldator.lwp.hyperspace;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Jni {
	static boolean created;
	static int starsCount, speed, tunnels;

	public static void onCreate() {
		created = true;
	}

	public static void onDestroy() {
		created = false;
	}

	public static void setStarsCount(int value) {
		starsCount = value;
	}

	public static void setSpeed(int value) {
		speed = value;
	}

	public static void setTunnels(int value) {
		tunnels = value;
	}

	public static void surfaceCreated(GL10 gl, EGLConfig config) {
	}

	public static void surfaceChanged(GL10 gl, int w, int h) {
	}

	public static void drawFrame(GL10 gl) {
	}
}
