/*
 * Wallpaper engine that attaches the service's shared renderer and starts rendering as soon as it
 * is constructed, then turns touch events off on creation; its other lifecycle overrides only
 * defer to the base engine.
 */
package weldator.lwp.shell;

import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class ShellEngine extends LiveWallpaperEngine {

	final ShellWallpaperService service;

	public ShellEngine(ShellWallpaperService service) {
		super(service);
		this.service = service;

		// ShellWallpaperService creates the renderer before constructing the engine, so this is
		// non-null here.
		setRenderer(service.renderer);
		startRendering();
	}

	@Override
	public final void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		setTouchEventsEnabled(false);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
	}

}
