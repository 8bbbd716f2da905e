package weldator.lwp;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

final class EglHelper {
    public EglHelper(EglConfigChooser chooser, EglContextFactory contextFactory, EglWindowSurfaceFactory surfaceFactory, Renderer renderer){
        // The first instance gets id 1. The id only tags log output, for example "EglHelper3".
        id = ++sId;
        mConfigChooser = chooser;
        mEglContextFactory = contextFactory;
        mEglWindowSurfaceFactory = surfaceFactory;
        mRenderer = renderer;
    }
	/**
	 * The context is destroyed before the display is terminated, since destroying needs that
	 * display. Fields are nulled so a repeat call does nothing, and mEglSurface is not touched.
	 */
	public void finish2() {
		Log.d((new StringBuilder("EglHelper")).append(id).toString(), "finish()");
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
	Renderer mRenderer;
	int id;
}
