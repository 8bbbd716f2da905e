/*
 * Live wallpaper service that prepares native Euphoria state before each engine is made. It
 * uploads three texture assets, sets the viewport to the display size and applies the saved style.
 * It then builds the renderer once and a new engine on every call. The newest engine is stored in
 * the static engine field, where the settings screen finds it to register as a preference
 * listener. On destroy, native state is torn down after the base service.
 */
package weldator.lwp.euphoria;

import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.io.InputStream;

import weldator.lwp.LiveWallpaperService;

public final class EuphoriaWallpaperService extends LiveWallpaperService {
	
	public static EuphoriaEngine engine;
	EuphoriaRenderer renderer;
	
	/**
	 * The whole asset is read into a byte array sized by available() and handed to native code as
	 * a 256 by 256 texture in slot tex. Any exception, including a missing asset, is swallowed,
	 * and that texture is then not set.
	 */
	private void loadTexture(int tex, String texname) {
		InputStream is = null;
	    int v = 0;

		try {
			is = getAssets().open(texname);
			v = is.available();
			byte[] gbin = new byte[v];
			is.read(gbin, 0, v);
			Native_Euphoria.setTexture(tex, gbin, 256, 256);
			is.close();
	    }
		catch (Exception e) {			
		}
	}
	
	 public EuphoriaWallpaperService() {
		 super();
	 }


	@Override
	public final WallpaperService.Engine onCreateEngine() {
		
		 loadTexture(1, "plasmamap.dat");
		 loadTexture(2, "stringymap.dat");
		 loadTexture(3, "linesmap.dat");
		 
		 DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		 
		 Native_Euphoria.setViewport(metrics.widthPixels, metrics.heightPixels);
		 // The default 1600 matches the default the engine uses when the style key changes.
		 Native_Euphoria.setStyle(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(
		   this).getString(
				   "euphoria_style", "1600")));
		 // The renderer must exist before the engine constructor runs, because that constructor
		 // passes it to setRenderer.
		 if (renderer == null) {
	            renderer = new EuphoriaRenderer(this);
	        }
		 engine = new EuphoriaEngine(this);
		return engine;
	}
	
  @Override
  public final void onDestroy() {
	 super.onDestroy();
	 Native_Euphoria.OnDestroy();
  }
	
}
