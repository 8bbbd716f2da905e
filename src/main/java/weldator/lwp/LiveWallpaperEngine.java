/*
 * Wallpaper engine that passes its lifecycle callbacks on to a RenderThread, so GL drawing follows
 * the wallpaper's surface and visibility.
 */
package weldator.lwp;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Engine of a GL live wallpaper. setRenderer gives it a render thread (RGB444 with a 16-bit depth
 * buffer, from ComponentSizeChooser) and startRendering starts that thread; the surface and
 * visibility events then start, pause and stop the thread's drawing, and onDestroy ends it.
 */
public class LiveWallpaperEngine extends WallpaperService.Engine {

	private RenderThread thread;

	public LiveWallpaperEngine(WallpaperService service) {
		// Engine is an inner class of WallpaperService, so its constructor is called on the given
		// service instance.
		service.super();
	}

	/**
	 * Must be called before startRendering and before any callback below, since all of them use
	 * thread.
	 */
	public void setRenderer(GLRenderer renderer) {
		DefaultEglFactory factory = new DefaultEglFactory();
		thread = new RenderThread(renderer, new ComponentSizeChooser(), factory, factory);
	}

	public void startRendering() {
		thread.start();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		thread.surfaceCreated(holder);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		thread.onWindowResize(width, height);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// Runs before super because it blocks until the loop has stopped drawing on this surface.
		thread.surfaceDestroyed();
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		thread.setPaused(!visible);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Blocks until the render thread has ended.
		thread.requestExitAndWait();
	}
}
