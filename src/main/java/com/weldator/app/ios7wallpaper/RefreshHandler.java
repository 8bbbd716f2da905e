/*
 * Per-frame callback that calls update on the service's three bunga sprites, in the order 1, 2, 3.
 */
package com.weldator.app.ios7wallpaper;

final class RefreshHandler extends org.andengine.c.g.c {

	final LiveWallpaperService service;

	RefreshHandler(LiveWallpaperService service) {
		this.service = service;
	}

	/**
	 * Empty override; only the float overload does any work.
	 */
	@Override
	public final void a() {

	}

	@Override
	public final void a(float pSecondsElapsed) {
		service.bunga1Sprite.update();
		service.bunga2Sprite.update();
		service.bunga3Sprite.update();
	}

}
