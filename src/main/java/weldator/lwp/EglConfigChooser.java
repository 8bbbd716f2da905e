/*
 * Strategy interface through which the render thread's EglHelper gets the one config it builds
 * with.
 */
package weldator.lwp;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the EGL config the render thread's context and surface are made with.
 */
public interface EglConfigChooser {

	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
