/*
 * Requests configs with a fixed attribute list, then scores the matches that meet the minimum
 * depth and stencil sizes. The score is the sum of absolute differences between each config's four
 * color sizes and the wanted ones, and the lowest score wins. A later config must score strictly
 * lower to replace an earlier one, so ties keep the first match. Attributes that cannot be read
 * count as 0.
 */
package weldator.lwp;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ComponentSizeChooser extends BaseConfigChooser
{

    public ComponentSizeChooser()
    {
        // Each wanted size set below also appears here as the value after its attribute, and the
        // list ends in one unpaired entry. Changing a field later alters only the scoring, not
        // which configs eglChooseConfig returns.
        super(new int[] {
            12324, 4, 12323, 4, 12322, 4, 12321, 0, 12325, 16, 
            12326, 0, 12344
        });
        mValue = new int[1];
        mRedSize = 4;
        mGreenSize = 4;
        mBlueSize = 4;
        mAlphaSize = 0;
        mDepthSize = 16;
        mStencilSize = 0;
    }

    // Picks the config meeting the depth/stencil minimums whose color sizes are closest to the wanted ones
    @Override
    public final EGLConfig chooseConfig(EGL10 egl10, EGLDisplay egldisplay, EGLConfig aeglconfig[])
    {
        // 1000 is the score to beat. For example, a config with color sizes 5,6,5,0 against the
        // wanted 4,4,4,0 scores 1+2+1+0 = 4 and is taken. If no config passes the depth and
        // stencil check, null is returned and the base class throws.
        int i = 1000;
        EGLConfig eglconfig = null;
        int j = aeglconfig.length;
        int k = 0;
        do
        {
            if(k >= j)
                break;
            EGLConfig eglconfig2 = aeglconfig[k];
            int l = findConfigAttrib(egl10, egldisplay, eglconfig2, 12325);
            int i1 = findConfigAttrib(egl10, egldisplay, eglconfig2, 12326);
            // Depth and stencil are only minimums, so a larger buffer passes, while color sizes
            // are matched as closely as possible in either direction.
            if(l >= mDepthSize && i1 >= mStencilSize)
            {
                int j1 = findConfigAttrib(egl10, egldisplay, eglconfig2, 12324);
                int k1 = findConfigAttrib(egl10, egldisplay, eglconfig2, 12323);
                int l1 = findConfigAttrib(egl10, egldisplay, eglconfig2, 12322);
                int i2 = findConfigAttrib(egl10, egldisplay, eglconfig2, 12321);
                int j2 = Math.abs(j1 - mRedSize) + Math.abs(k1 - mGreenSize) + Math.abs(l1 - mBlueSize) + Math.abs(i2 - mAlphaSize);
                if(j2 < i)
                {
                    i = j2;
                    eglconfig = eglconfig2;
                }
            }
            k++;
        } while(true);
        return eglconfig;
    }

    private int findConfigAttrib(EGL10 egl10, EGLDisplay egldisplay, EGLConfig eglconfig, int i)
    {
        // On failure, 0 is returned. That fails the nonzero depth minimum and scores as a size-0
        // color.
        if(egl10.eglGetConfigAttrib(egldisplay, eglconfig, i, mValue))
            return mValue[0];
        else
            return 0;
    }

	protected int mRedSize;
	protected int mGreenSize;
	protected int mBlueSize;

	protected int mAlphaSize;
	protected int mDepthSize;
	protected int mStencilSize;

    private int mValue[];
}
