/*
 * Opens the wallpaper's background image as a stream, taking it from the packaged assets or from a
 * file path depending on the stored "backgroundName" preference; the caller gets the open stream
 * and must close it.
 */
package com.weldator.app.ios7wallpaper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class BackgroundStreamSource implements org.andengine.f.a.a.a.a_2 {

	final LiveWallpaperService service;

	BackgroundStreamSource(LiveWallpaperService service) {
		this.service = service;
	}

	@Override
	public final InputStream a() throws IOException {
		String backgroundName;
		InputStream is = null;
		// When the preference is unset, the default asset path is used, so the asset branch runs.
		backgroundName = service.preferences.getString("backgroundName", "assets://gfx/ios.jpg");
		if (backgroundName.startsWith("assets://")) {
			String assetName = backgroundName.substring("assets://".length());
			is = service.getAssets().open(assetName);
			Log.v("livewallpaper","onCreateResources 111 = " + assetName);
		} else {
			// Any other value is treated as a file path; a missing file makes FileInputStream
			// throw, and the IOException goes to the caller.
			File file = new File(backgroundName);
			Log.v("livewallpaper","onCreateResources 222= " + backgroundName);
			is = new FileInputStream(file);
		}
		return is;
	}
}
