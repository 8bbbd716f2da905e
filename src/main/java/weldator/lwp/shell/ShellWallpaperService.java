/*
 * Creates one renderer lazily and reuses it for every engine it hands out, keeping the most recent
 * engine in a static field.
 */
package weldator.lwp.shell;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class ShellWallpaperService extends LiveWallpaperService {

	public static ShellEngine engine;

	MyRender renderer;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		if (renderer == null)
			renderer = new MyRender();
		return engine = new ShellEngine(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
