// Stands in for the GL wallpaper engine of the obfuscated game engine's live-wallpaper extension
// (GLWallpaperService.GLEngine): a real WallpaperService.Engine that hands the surface events to its
// renderer and, while resumed in continuous mode, asks it for a frame about 60 times a second on
// the main thread. No GL thread or EGL surface is made; nothing is drawn.
package org.andengine.d.a;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class e extends WallpaperService.Engine {

	private static final long FRAME_MILLIS = 1000 / 60;

	private org.andengine.opengl.e.g renderer;
	private boolean continuous, resumed;
	private final Handler frames = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderer.onDrawFrame();
			frames.postDelayed(this, FRAME_MILLIS);
		}
	};

	public e(WallpaperService service) {
		service.super();
	}

	/** setEGLConfigChooser(chooser) */
	public void a(org.andengine.opengl.e.a_2 configChooser) {
	}

	/** setRenderer(renderer) */
	public void a(org.andengine.opengl.e.g renderer) {
		this.renderer = renderer;
	}

	/** setRenderMode(RENDERMODE_CONTINUOUSLY) */
	public void c() {
		continuous = true;
		frames();
	}

	/** onPause() */
	public void a() {
		resumed = false;
		frames();
	}

	/** onResume() */
	public void b() {
		resumed = true;
		frames();
	}

	private void frames() {
		frames.removeCallbacks(frame);
		if (resumed && continuous && renderer != null) {
			frames.post(frame);
		}
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		renderer.onSurfaceChanged(width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			b();
		} else {
			a();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		a();
	}
}
