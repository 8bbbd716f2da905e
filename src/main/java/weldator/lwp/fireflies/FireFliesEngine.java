/*
 * Engine for the fireflies wallpaper that keeps three tail settings, length, width and opacity, in
 * step with native code. On create it reads all three from the named preferences file, using
 * defaults 22, 25 and 60, and pushes each one to Native_FireFlies. After that, once the settings
 * screen registers it as a listener, it re-reads and pushes only the key that changed. The
 * constructor installs the service's renderer and starts rendering, so the renderer must exist
 * first.
 */
package weldator.lwp.fireflies;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class FireFliesEngine extends LiveWallpaperEngine implements SharedPreferences.OnSharedPreferenceChangeListener{

	final FireFliesWallpaperService service;
	
	private int tailLength;
	private int tailWidth;
	private int tailOpacity;
	
	public FireFliesEngine(FireFliesWallpaperService lwp) {
		super(lwp);
		service = lwp;
		setRenderer(service.renderer);
		startRendering();

	}
	
	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		
		super.onCreate(surfaceHolder);
		
		setTouchEventsEnabled(false);
		
		// This must be the same file name that FireFliesSetting writes to, or the engine reads
		// only the defaults. Mode 0 is private mode.
		SharedPreferences sharedPreferences = service.getSharedPreferences("com.weldator.lwp.fireflies_preferences", 0);
		
        tailLength = sharedPreferences.getInt("fireflies_tail_length", 22);
		
		Native_FireFlies.setTailLength(tailLength);

		tailWidth = sharedPreferences.getInt("fireflies_tail_width", 25);
		
		Native_FireFlies.setTailWidth(tailWidth);
		
		tailOpacity = sharedPreferences.getInt("fireflies_tail_opacity", 60);
		
		Native_FireFlies.setTailOpacity(tailOpacity);
				
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	    super.onSurfaceChanged(surfaceholder, i, j, k);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Keys not listed here are ignored. The defaults match those in onCreate, so a missing
		// value gives the same result either way.
		if(key.equals("fireflies_tail_length")) {
			
			tailLength = sharedPreferences.getInt("fireflies_tail_length", 22);
			
			Native_FireFlies.setTailLength(tailLength);
			
		} else if(key.equals("fireflies_tail_width")) {
			
			tailWidth = sharedPreferences.getInt("fireflies_tail_width", 25);
			
			Native_FireFlies.setTailWidth(tailWidth);
			
		} else if(key.equals("fireflies_tail_opacity")) {
			
			tailOpacity = sharedPreferences.getInt("fireflies_tail_opacity", 60);
			
			Native_FireFlies.setTailOpacity(tailOpacity);
			
		}
		
	}

}
