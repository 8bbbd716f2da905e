// Stands in for the obfuscated game engine's live-wallpaper service base (AndEngine's
// BaseLiveWallpaperService): a real WallpaperService that makes the engine from the subclass's
// engine options when it is created and, when the renderer reports the first surface, runs the
// subclass's create-resources, create-scene and populate-scene steps in turn.
package org.andengine.d.b.a;

import android.service.wallpaper.WallpaperService;

public abstract class a_2 extends WallpaperService implements org.andengine.opengl.e.h {

	/** the engine */
	public org.andengine.b.a_2 bV;
	private boolean gameCreated;

	/** onCreateEngineOptions() */
	public abstract org.andengine.b.c.b a();

	/** onCreateResources(callback) */
	public abstract void a(org.andengine.e.b callback);

	/** onCreateScene(callback) */
	public abstract void a(org.andengine.e.c callback);

	/** onPopulateScene(callback) */
	public abstract void a(org.andengine.e.d callback);

	@Override
	public void onCreate() {
		super.onCreate();
		bV = new org.andengine.b.a_2(a());
	}

	/** onResume(): the engine updates on each frame from now on */
	public void d() {
		bV.running = true;
	}

	@Override
	public void onSurfaceCreated() {
		if (gameCreated) {
			return;
		}
		gameCreated = true;
		a(new org.andengine.e.b() {
			@Override
			public void a() {
				a_2.this.a(new org.andengine.e.c() {
					@Override
					public void a(org.andengine.c.d.e scene) {
						bV.scene = scene;
						a_2.this.a(new org.andengine.e.d() {
							@Override
							public void a() {
							}
						});
					}
				});
			}
		});
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
	}
}
