/*
 * Renderer that forwards each GL callback to native code in the "flurry" library, which the static
 * block loads when the class initializes, before any native call.
 */
package weldator.lwp.flurry;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

class MyRender implements GLRenderer 
{
	int counter = 0;
	
    static {
        System.loadLibrary("flurry");
    }

    public MyRender() {

    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glinit();
    }

    /**
     * Only the size is passed on; the GL10 handle stays on the Java side.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glonchange(width, height);
    }

    public void onDrawFrame(GL10 gl) {
    	gldraw();
    }

    /**
     * Being static, these calls carry no renderer instance.
     */
    private static native void glinit();
    private static native void glonchange(int width, int height);
    private static native void gldraw();
}
