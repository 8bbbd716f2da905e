/*
 * Service for the fireflies wallpaper that creates the shared renderer once and a fresh engine on
 * each request. The newest engine is kept in a static field so the settings screen can register it
 * as a listener.
 */
package weldator.lwp.fireflies;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class FireFliesWallpaperService extends LiveWallpaperService{
	
	public static FireFliesEngine engine;
	FireFliesRenderer renderer;
	
	private final String tag = "FireFlies";
	
	private final String tailLengthKey = "fireflies_tail_length";
	private final String tailWidthKey = "fireflies_tail_width";
	private final String tailOpacityKey = "fireflies_tail_opacity";
	

	

	@Override
	public WallpaperService.Engine onCreateEngine() {
		if (renderer == null) {
            renderer = new FireFliesRenderer();
        }
		// This field is overwritten on each call, so the settings screen registers only the latest
		// engine.
		engine = new FireFliesEngine(this);
		return engine;
	}



	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
	}
	

}
