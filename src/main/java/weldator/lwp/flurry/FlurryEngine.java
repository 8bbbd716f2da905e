/*
 * Wallpaper engine for the flurry effect. The constructor attaches the service's shared renderer
 * and starts rendering immediately, and onCreate turns off touch events. The remaining overrides
 * only pass through to the base class.
 */
package weldator.lwp.flurry;

import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class FlurryEngine extends LiveWallpaperEngine
{
	final FlurryWallpaperService service;
	
    public FlurryEngine(FlurryWallpaperService service) {
    	super(service);
		this.service = service;

		// The renderer comes from the service, so every flurry engine draws through the same
		// object.
		setRenderer(service.renderer);
		startRendering();
	}

    public final void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        setTouchEventsEnabled(false);
    }

    public final void onDestroy() {
        super.onDestroy();
    }
    
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	super.onSurfaceChanged(holder, format, width, height);
    	
    }
}
