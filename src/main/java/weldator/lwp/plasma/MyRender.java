/*
 * Renderer for the plasma wallpaper that hands each GL callback to native code in the
 * "ReallySlick" library, loaded when the class initializes. It also exposes public static native
 * setters for zoom, speed and focus, which PlasmaEngine calls with preference values.
 */
package weldator.lwp.plasma;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import weldator.lwp.GLRenderer;

class MyRender implements GLRenderer 
{
	int counter = 0;
	
    static {
        System.loadLibrary("ReallySlick");
    }

    public MyRender() {

    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glinit();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glonchange(width, height);
    }

    public void onDrawFrame(GL10 gl) {
    	gldraw();
    }

    private static native void glinit();
    private static native void glonchange(int width, int height);
    private static native void gldraw();
    /**
     * These setters are static, so they need no renderer instance and can run before a surface
     * exists.
     */
    public static native void setzoom(int i);
    public static native void setspeed(int i);
    public static native void setfocus(int i);
}
