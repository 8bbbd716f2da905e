/*
 * Plain stand-in for the Euphoria native renderer (Native_Euphoria's static natives): it keeps the
 * values it is given and draws nothing.
 */
package weldator.lwp.euphoria;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class Native_Euphoria {
	static final byte[][] textures = new byte[4][];
	static int viewportWidth, viewportHeight, style, speed, width, height;

	public static void setTexture(int id, byte[] data, int w, int h) {
		textures[id] = data;
	}

	public static void setViewport(int w, int h) {
		viewportWidth = w;
		viewportHeight = h;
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
		width = w;
		height = h;
	}

	public static void onDrawFrame(GL10 gl) {
	}

	public static void OnDestroy() {
		java.util.Arrays.fill(textures, null);
	}
}
