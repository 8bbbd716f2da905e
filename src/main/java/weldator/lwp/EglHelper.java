/*
 * Wraps one EGL display, context and window surface for drawing. start sets up the display, config
 * and context and must run before createSurface. createSurface releases any previous surface,
 * creates one on the given holder and makes it current; swap presents frames on that surface.
 * destroySurface unbinds and releases just the surface and tolerates repeated calls, while finish2
 * then destroys the context and terminates the display.
 */
package weldator.lwp;

import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

final class EglHelper {
    public EglHelper(EglConfigChooser chooser, EglContextFactory contextFactory, EglWindowSurfaceFactory surfaceFactory, GLRenderer renderer){
        // sId is static, so numbers start at 1 and grow with every instance in the process; here
        // the number serves as the log tag suffix.
        id = ++sId;
        mConfigChooser = chooser;
        mEglContextFactory = contextFactory;
        mEglWindowSurfaceFactory = surfaceFactory;
        mRenderer = renderer;
    }
	/**
	 * Opens the default display and makes a context with the chosen config; the surface comes
	 * later, from createSurface.
	 */
	public void start() {
		mEgl = (EGL10) EGLContext.getEGL();
		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The two-element array receives the EGL version numbers, which are not kept.
		mEgl.eglInitialize(mEglDisplay, new int[2]);
		mEglConfig = mConfigChooser.chooseConfig(mEgl, mEglDisplay);
		mEglContext = mEglContextFactory.createContext(mEgl, mEglDisplay, mEglConfig);
		// Starting with null makes the first createSurface skip the unbind step in destroySurface.
		mEglSurface = null;
	}

	/**
	 * Replaces the window surface with one on the holder, makes it current and returns its GL.
	 */
	public GL10 createSurface(SurfaceHolder holder) {
		// Releasing the old surface first means each call for a new holder replaces, rather than
		// adds to, the current surface.
		destroySurface();
		mEglSurface = mEglWindowSurfaceFactory.createWindowSurface(mEgl, mEglDisplay, mEglConfig, holder);
		mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
		return (GL10) mEglContext.getGL();
	}

	public void swap() {
		mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
	}

	public void destroySurface() {
		if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
			// The context is unbound before the surface is destroyed, so no current binding still
			// refers to it.
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEglWindowSurfaceFactory.destroySurface(mEgl, mEglDisplay, mEglSurface);
		}
		mEglSurface = null;
	}

	public void finish2() {
		Log.d((new StringBuilder("EglHelper")).append(id).toString(), "finish()");
		// The context is destroyed while the display is still initialized. Nulling both fields
		// makes a second call only log. The surface is left to destroySurface.
		if (mEglContext != null) {
			mEglContextFactory.destroyContext(mEgl, mEglDisplay, mEglContext);
			mEglContext = null;
		}
		if (mEglDisplay != null) {
			mEgl.eglTerminate(mEglDisplay);
			mEglDisplay = null;
		}
	}

	private static int sId = 0;
	EGL10 mEgl;
	EGLDisplay mEglDisplay;
	EGLSurface mEglSurface;
	EGLContext mEglContext;
	EGLConfig mEglConfig;
	EglConfigChooser mConfigChooser;
	EglContextFactory mEglContextFactory;
	EglWindowSurfaceFactory mEglWindowSurfaceFactory;
	GLRenderer mRenderer;
	int id;
}
