/*
 * Wallpaper engine for Euphoria that runs the service's shared renderer and passes settings
 * changes on to native code. The constructor installs the service's renderer and starts rendering
 * right away, so the service must build the renderer before the engine. A speed change is passed
 * on every time. A style change is passed on only when its parsed value differs from the last one
 * this engine sent, which is kept in style. The surface and offset callbacks only log their values
 * and then call the base class.
 */
package weldator.lwp.euphoria;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class EuphoriaEngine extends LiveWallpaperEngine implements
SharedPreferences.OnSharedPreferenceChangeListener{

	public EuphoriaActivity activity;
	final EuphoriaWallpaperService service;
	 /**
	  * This is the last style this engine sent to native code. It starts at 0, so the first style
	  * change is passed on even if it equals the style the service set at startup.
	  */
	 private int style = 0;
	
	public EuphoriaEngine(EuphoriaWallpaperService euphoriaWallpaperService) {
        super(euphoriaWallpaperService);
        service = euphoriaWallpaperService;
        setRenderer(euphoriaWallpaperService.renderer);
        startRendering();
    }

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {		
        super.onCreate(surfaceHolder);
        // This wallpaper does not react to touch, so touch events are switched off.
        setTouchEventsEnabled(false);
    }
	
	/*
	 *  Applies speed and style changes from the settings screen.
	 * */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// List preferences store their values as strings, so the value is parsed here. A string
		// that is not a number makes parseInt throw NumberFormatException.
		if (key.equals("euphoria_speed")) {
			Native_Euphoria.setSpeed(Integer.parseInt(sharedPreferences.getString(key,
                    "2")));
         } else if (key.endsWith("euphoria_style")) {
	    	 int value = Integer.parseInt(sharedPreferences.getString(key, "1600"));
             // For example, if the stored style is 1600 and 1600 is chosen again, the native call
             // is skipped.
             if (value != style) {
                 style = value;
                 Native_Euphoria.setStyle(value);
             }	    	 
	     }
	}
	
	@Override
	public final void onSurfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    	Log.i("Euphoria", "Engine_onSurfaceChange");
        super.onSurfaceChanged(surfaceholder, i, j, k);
    }
	
	@Override
	public final void onOffsetsChanged(float xOffset, float yOffset, float xStepPixels,
        float yStepPixels, int xPixelOffset, int yPixelOffset) {
	Log.i("onOffsetsChanged", "xOffset = " + xOffset);
	Log.i("onOffsetsChanged", "yOffset = " + yOffset);
    Log.i("onOffsetsChanged", "xOffsetStep = " + xStepPixels);
    Log.i("onOffsetsChanged", "yOffsetStep = " + yStepPixels);	
    Log.i("onOffsetsChanged", "xPixelOffset = " + xPixelOffset);
    Log.i("onOffsetsChanged", "yPixelOffset = " + yPixelOffset);
    super.onOffsetsChanged(xOffset, yOffset, xStepPixels, yStepPixels, xPixelOffset, yPixelOffset);
      
	}

}
