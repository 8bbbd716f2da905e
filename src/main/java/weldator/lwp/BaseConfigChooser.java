/*
 * Chooses an EGL config in two passes. It asks eglChooseConfig only for the number of configs
 * matching mConfigSpec, then fetches exactly that many. It hands the array to the subclass's
 * three-argument chooseConfig to pick one. A zero match count or a null pick ends in
 * IllegalArgumentException.
 */
package weldator.lwp;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser
    implements EglConfigChooser
{

    public BaseConfigChooser(int ai[])
    {
		mConfigSpec = ai;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay egldisplay)
    {
        int ai[] = new int[1];
        // A null config array with size 0 makes this call only write the match count into ai[0].
        egl10.eglChooseConfig(egldisplay, mConfigSpec, null, 0, ai);
        int i = ai[0];
        if(i <= 0)
            throw new IllegalArgumentException("No configs match configSpec");
        EGLConfig aeglconfig[] = new EGLConfig[i];
        egl10.eglChooseConfig(egldisplay, mConfigSpec, aeglconfig, i, ai);
        EGLConfig eglconfig = chooseConfig(egl10, egldisplay, aeglconfig);
        if(eglconfig == null)
            throw new IllegalArgumentException("No config chosen");
        else
            return eglconfig;
    }

    /**
     * Receives the full matched array, which is never empty here, and returns null when none is
     * acceptable.
     */
    abstract EGLConfig chooseConfig(EGL10 egl10, EGLDisplay egldisplay, EGLConfig aeglconfig[]);
    
    /**
     * Stored as the given array reference, and passed to both eglChooseConfig calls.
     */
    protected int mConfigSpec[];
}
