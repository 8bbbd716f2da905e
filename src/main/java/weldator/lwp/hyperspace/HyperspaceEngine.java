/*
 * Wallpaper engine for the hyperspace effect. onCreate builds a fresh HyperspaceRender from the
 * application context, installs it, starts rendering and then notifies the native side through
 * Jni. onDestroy sends the native teardown only for a non-preview engine. Each time the wallpaper
 * turns visible, the star count, speed and tunnel flag are reread from the preferences file and
 * pushed to native code, so edits made while hidden take effect on the next show.
 */
package weldator.lwp.hyperspace;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class HyperspaceEngine extends LiveWallpaperEngine
{
	final HyperspaceWallpaperService service;
	private Context context;

    private HyperspaceRender renderer;

    private HyperspaceEngine(HyperspaceWallpaperService service)
    {
    	super(service);
		this.service = service;
	}

    // package-visible entry point to the private constructor
    HyperspaceEngine(HyperspaceWallpaperService service, byte unused)
    {
    	this(service);
    }

    public final void onCreate(SurfaceHolder holder)
    {
        super.onCreate(holder);
		context = service.getApplicationContext();
		renderer = new HyperspaceRender(context);
		setRenderer(renderer);

    	startRendering();

		// Called after setRenderer and startRendering, so the renderer is already installed when
		// native code learns of the engine.
		Jni.onCreate();
	}

	public final void onDestroy()
	{
		super.onDestroy();
		// Preview engines skip the native teardown call.
		if(!isPreview())
			Jni.onDestroy();
	}

	@Override
	public final void onSurfaceCreated(SurfaceHolder holder)
	{
		super.onSurfaceCreated(holder);
	}

	@Override
	public final void onSurfaceDestroyed(SurfaceHolder holder)
	{
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		super.onSurfaceChanged(holder, format, width, height);
	}

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
    {}

    @Override
    public final void onVisibilityChanged(boolean visible)
	{
		super.onVisibilityChanged(visible);
		if(visible)
		{
			SharedPreferences preferences = service.getSharedPreferences("com.weldator.lwp.hyperspace_preferences", Context.MODE_PRIVATE);
			// Defaults of 500 stars, speed 5 and tunnels on apply when a key was never saved.
			Jni.setStarsCount(preferences.getInt("stars_count", 500));
			Jni.setSpeed(preferences.getInt("stars_speed", 5));
			// The native side takes the boolean as an int, 1 for on and 0 for off.
			Jni.setTunnels(preferences.getBoolean("tunnel", true) ? 1 : 0);
		}
	}

}
