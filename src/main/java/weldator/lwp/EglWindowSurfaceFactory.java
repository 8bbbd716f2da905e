/*
 * Factory interface for the render thread's window surface; the native window is passed as a plain
 * Object, and DefaultEglFactory implements both factories.
 */
package weldator.lwp;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Makes and destroys the EGL window surface on the wallpaper's SurfaceHolder.
 */
public interface EglWindowSurfaceFactory {

	EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

	void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
}
