/*
 * Holds per-style parameter tables, creates one renderer helper that it reuses for every engine,
 * and applies the stored style natively before each engine is built. It keeps the newest engine in
 * a static field so the settings screen can reach it, and tears down native state on destroy.
 */
package weldator.lwp.solarwind;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

public class SolarWindWallpaperService extends LiveWallpaperService {

	/**
	 * Each table is indexed by the style number; the engine reads column 5 for the custom style as
	 * its fallback defaults.
	 */
	public final static int[] numValues = { 1500, 2000, 2000, 1200, 900, 900, 1500 };
	public final static int[] sizeValues = { 50, 20, 5, 15, 20, 40, 50 };
	public final static int[] speedValues = { 10, 10, 15, 10, 4, 100, 10 };
	public final static int[] windSpeedValues = { 40, 30, 40, 40, 80, 40, 40 };
	public final static int[] emitterValues = { 30, 50, 300, 400, 40, 400, 30 };
	public final static int[] emitterSpeedValues = { 15, 10, 100, 15, 20, 1, 15 };
	public final static int[] blurValues = { 40, 10, 70, 0, 50, 50, 40 };

	public static SolarWindEngine engine;
	
	public static boolean enabled = true;

	@Override
	public void onDestroy() {
		super.onDestroy();
		Native_SolarWind.OnDestroy();
	}
	
	SolarWindHelper helper;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		if (helper == null)
			helper = new SolarWindHelper();
		SharedPreferences prefs = getSharedPreferences(
				"com.weldator.lwp.solarwind_preferences",
				MODE_PRIVATE);
		// This applies the stored style before the engine starts rendering, and an unset
		// preference selects style 5.
		Native_SolarWind.SetStyle(Integer.parseInt(prefs.getString("solarwind_style", "5")));
		return engine = new SolarWindEngine(this);
	}
}
