package weldator.lwp.plasma;

import android.service.wallpaper.WallpaperService;

import weldator.lwp.LiveWallpaperService;

/**
 * Wallpaper service that creates one renderer lazily and shares it with every engine it makes. The
 * static engine field is reassigned on each creation, so it always points to the newest engine for
 * the settings screen.
 */
public class PlasmaWallpaperService extends LiveWallpaperService
{
    public static PlasmaEngine engine;
    
    MyRender renderer;
    private final String zoomKey = "plasma_zoom";
    private final String speedKey = "plasma_speed";
	private final String focusKey = "plasma_focus";
    
	@Override
	public WallpaperService.Engine onCreateEngine()
	{
        if(renderer == null)
        {
    		renderer = new MyRender();
        }
		engine = new PlasmaEngine(this);
		return engine;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
