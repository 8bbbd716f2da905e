/*
 * Forwards each GLRenderer callback to a static native function in the "shell" library, which is
 * loaded once when the class is initialized: surface creation, resize and each frame map to one
 * native call.
 */
package weldator.lwp.shell;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

class MyRender implements GLRenderer {

	static {
		System.loadLibrary("shell");
	}

	int counter = 0;

	public MyRender() {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glinit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glonchange(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gldraw();
	}

	private static native void gldraw();

	private static native void glinit();

	private static native void glonchange(int width, int height);

}
