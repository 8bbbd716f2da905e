/*
 * Hyperspace wallpaper service that makes a new HyperspaceEngine for each onCreateEngine call and
 * keeps no state of its own.
 */
package weldator.lwp.hyperspace;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class HyperspaceWallpaperService extends LiveWallpaperService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// The engine makes its own renderer in onCreate.
		return new HyperspaceEngine(this, (byte) 0);
	}
}
