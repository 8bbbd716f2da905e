/*
 * Flurry wallpaper service that makes a FlurryEngine for each request and keeps one MyRender,
 * created on the first request.
 */
package weldator.lwp.flurry;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class FlurryWallpaperService extends LiveWallpaperService {

	MyRender renderer;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// One renderer serves every engine this service creates.
		if (renderer == null)
			renderer = new MyRender();
		return new FlurryEngine(this);
	}
}
