/*
 * Skyrocket wallpaper service that keeps one SkyrocketRenderer and the last star density, and
 * registers each new engine as a listener on its preferences file.
 */
package weldator.lwp.skyrocket;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class SkyrocketWallpaperService extends LiveWallpaperService {

	SkyrocketRenderer renderer;
	/**
	 * The star density last sent to the native side; the engine compares changes with it.
	 */
	int starDensity;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// Made on the first engine request only; later engines reuse it.
		if (renderer == null)
			renderer = new SkyrocketRenderer();
		SkyrocketEngine engine = new SkyrocketEngine(this);
		// The engine reads this file in onCreate and applies its later changes.
		getSharedPreferences("com.weldator.lwp.skyrocket_preferences", MODE_PRIVATE)
				.registerOnSharedPreferenceChangeListener(engine);
		return engine;
	}
}
