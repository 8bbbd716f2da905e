/*
 * Pushes the Skyrocket preferences into the native renderer. onCreate reads all four values
 * (clouds, stars, star density, particle density) with their defaults and sends each one.
 * onSharedPreferenceChanged then forwards only the key that changed. The star density is also
 * cached on the service so that an unchanged value does not trigger another native call.
 */
package weldator.lwp.skyrocket;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class SkyrocketEngine extends LiveWallpaperEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
	final SkyrocketWallpaperService service;

	int state = 0;

	PointF touchStart = new PointF();
	PointF touchPos = new PointF();
	float zoom = 1.0f;

	public SkyrocketEngine(SkyrocketWallpaperService service) {
		super(service);
		this.service = service;

		setRenderer(service.renderer);
		startRendering();
	}

	@Override
	public final void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		setTouchEventsEnabled(false);

		// This must name the same preferences file that the settings screen writes; mode 0 is
		// MODE_PRIVATE.
		SharedPreferences prefs = service.getSharedPreferences(
				"com.weldator.lwp.skyrocket_preferences", 0);

		// 设置浮云开关
		Native_Skyrocket.setCloudsOn(prefs.getBoolean("clouds_appear", true));
		// 设置星星开关
		Native_Skyrocket.setStarOn(prefs.getBoolean("stars_appear", true));
		// 设置星星密度
		String temp = prefs.getString("star_density", "25");
		// The density is stored as a string, so a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		service.starDensity = Integer.valueOf(temp);
		Native_Skyrocket.setStarDensity(service.starDensity);
		// 设置粒子密度
		Native_Skyrocket.setParticleDensity(Integer.valueOf(prefs.getString(
				"particle_density", "15")));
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

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		// Keys that match none of the four branches are ignored.
		if (key.equals("clouds_appear"))
			Native_Skyrocket.setCloudsOn(prefs.getBoolean("clouds_appear", true));
		else if (key.equals("stars_appear"))
			Native_Skyrocket.setStarOn(prefs.getBoolean("stars_appear", true));
		else if (key.equals("star_density")) {
			int temp = Integer.valueOf(prefs.getString("star_density", "25"));
			// For example, re-saving "25" while the cached value is already 25 sends nothing to
			// native code.
			if (temp != service.starDensity) {
				Native_Skyrocket.setStarDensity(temp);
				service.starDensity = temp;
			}
		} else if (key.equals("particle_density")) {
			Native_Skyrocket.setParticleDensity(Integer.valueOf(prefs
					.getString("particle_density", "15")));
		}
	}
}
