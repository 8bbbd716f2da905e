/*
 * Feeds Solar Wind preferences into native code. Style 5 (custom) sends seven individual
 * parameters, each identified by a numeric slot. Any other style selects a native preset through
 * SetStyle. The custom parameters are reapplied on every surface change. A change to a single
 * parameter key forwards just that parameter. When a settings screen has attached itself, a style
 * change also refreshes it.
 */
package weldator.lwp.solarwind;

import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class SolarWindEngine extends LiveWallpaperEngine implements 
				SharedPreferences.OnSharedPreferenceChangeListener {

	final SolarWindWallpaperService service;
	
	/**
	 * This is assigned by SolarWindSetting.onCreate and stays null until that screen has been
	 * opened.
	 */
	SolarWindSetting settings;

	public SolarWindEngine(SolarWindWallpaperService service) {
		super(service);
		this.service = service;
		
		setRenderer(service.helper);
		startRendering();
	}

	@Override
	public final void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		setTouchEventsEnabled(false);
	}
	
	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		SharedPreferences prefs = service.getSharedPreferences("com.weldator.lwp.solarwind_preferences", 0);
		// The default "5" means the custom style, and a non-numeric stored value makes parseInt
		// throw.
		int style = Integer.parseInt(prefs.getString("solarwind_style", "5"));
		// Preset styles are not resent here; the service already applied the stored style through
		// SetStyle before creating this engine.
		if(style == 5)
			applyStyle(prefs, style);
		super.onSurfaceChanged(holder, format, width, height);
	}
	
	private void applyStyle(SharedPreferences prefs, int style){
		// 自定义风格使用各项单独设置的参数
		if(style == 5){
			// Each missing key falls back to column 5 of the service's tables; for example, an
			// unset "num" sends numValues[5] = 900. The slot numbers must match the ones used in
			// onSharedPreferenceChanged.
			Native_SolarWind.Setparameter(6, prefs.getInt("num", SolarWindWallpaperService.numValues[style]));
			Native_SolarWind.Setparameter(1, prefs.getInt("solarwind_speed", SolarWindWallpaperService.speedValues[style]));
			Native_SolarWind.Setparameter(0, prefs.getInt("size", SolarWindWallpaperService.sizeValues[style]));
			Native_SolarWind.Setparameter(3, prefs.getInt("windspeed", SolarWindWallpaperService.windSpeedValues[style]));
			Native_SolarWind.Setparameter(7, prefs.getInt("emitters", SolarWindWallpaperService.emitterValues[style]));
			Native_SolarWind.Setparameter(2, prefs.getInt("emitterspeed", SolarWindWallpaperService.emitterSpeedValues[style]));
			Native_SolarWind.Setparameter(4, prefs.getInt("blur", SolarWindWallpaperService.blurValues[style]));
		}else{
			Native_SolarWind.SetStyle(style);
		}
		// This keeps the open settings screen's summary and enabled items in step with the style
		// just applied.
		if(settings != null)
			settings.updateScreen(prefs);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		if (key.equals("solarwind_style")) {
			int style = Integer.parseInt(prefs.getString("solarwind_style", "5"));
			applyStyle(prefs, style);
		} else if (key.equals("num")) {
			Native_SolarWind.Setparameter(6,
					prefs.getInt("num", SolarWindWallpaperService.numValues[5]));
		} else if (key.equals("solarwind_speed")) {
			Native_SolarWind.Setparameter(1,
					prefs.getInt("solarwind_speed",
							SolarWindWallpaperService.speedValues[5]));
		} else if (key.equals("size")) {
			Native_SolarWind.Setparameter(0,
					prefs.getInt("size",
							SolarWindWallpaperService.sizeValues[5]));
		} else if (key.equals("windspeed")) {
			Native_SolarWind.Setparameter(3,
					prefs.getInt("windspeed",
							SolarWindWallpaperService.windSpeedValues[5]));
		} else if (key.equals("emitters")) {
			Native_SolarWind.Setparameter(7, prefs.getInt("emitters", SolarWindWallpaperService.emitterValues[5]));
		} else if (key.equals("emitterspeed")) {
			Native_SolarWind.Setparameter(2,
					prefs.getInt("emitterspeed",
							SolarWindWallpaperService.emitterSpeedValues[5]));
		} else if (key.equals("blur")) {
			Native_SolarWind.Setparameter(4,
					prefs.getInt("blur", SolarWindWallpaperService.blurValues[5]));
		}
	}

}
