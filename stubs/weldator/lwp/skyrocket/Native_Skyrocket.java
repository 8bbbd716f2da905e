/*
 * Plain stand-in for the Skyrocket native renderer (Native_Skyrocket's static natives): it keeps
 * the values it is given and draws nothing.
 */
package weldator.lwp.skyrocket;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Native_Skyrocket {
	static boolean cloudsOn, starOn;
	static int starDensity, particleDensity;

	public static void setCloudsOn(boolean on) {
		cloudsOn = on;
	}

	public static void setStarOn(boolean on) {
		starOn = on;
	}

	public static void setStarDensity(int value) {
		starDensity = value;
	}

	public static void setParticleDensity(int value) {
		particleDensity = value;
	}

	public static void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public static void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	public static void onDrawFrame(GL10 gl) {
	}
}
