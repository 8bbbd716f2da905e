/*
 * Wallpaper engine for plasma. The constructor attaches the service's shared renderer and starts
 * rendering. onCreate disables touch and pushes the saved zoom, speed and focus to the native
 * setters. As a preference listener, it rereads and forwards any one of those three keys the
 * moment it changes and ignores other keys. The three fields hold the last value sent.
 */
package weldator.lwp.plasma;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import weldator.lwp.LiveWallpaperEngine;

final class PlasmaEngine extends LiveWallpaperEngine implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final PlasmaWallpaperService service;
    
    private int zoom;
    private int speed;
    private int focus;

    
    public PlasmaEngine(PlasmaWallpaperService service)
    {
    	super(service);
		this.service = service;

        setRenderer(service.renderer);
        startRendering();
    }
    
    public final void onCreate(SurfaceHolder holder)
    {
        super.onCreate(holder);
        
        setTouchEventsEnabled(false);
        SharedPreferences preferences = service.getSharedPreferences("com.weldator.lwp.plasma_preferences", Context.MODE_PRIVATE);
        
        // Defaults 10, 12 and 7 match those in the change listener, so both paths send the same
        // value for a missing key.
        zoom = preferences.getInt("plasma_zoom", 10);
        MyRender.setzoom(zoom);
        
        speed = preferences.getInt("plasma_speed", 12);
		MyRender.setspeed(speed);
		focus = preferences.getInt("plasma_focus", 7);
		MyRender.setfocus(focus);
    }
    
    public final void onDestroy()
    {
       super.onDestroy();
    }

    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    	super.onSurfaceChanged(holder, format, width, height);

    }
    
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
    	// Only the key that changed is reread, so one edit sends one native call.
    	if(key.equals("plasma_zoom"))
    	{
    		zoom = preferences.getInt("plasma_zoom", 10);
    		MyRender.setzoom(zoom);
    	}
    	else if(key.equals("plasma_speed"))
    	{
    		speed = preferences.getInt("plasma_speed", 12);
    		MyRender.setspeed(speed);
    	}
    	else if(key.equals("plasma_focus"))
    	{
    		focus = preferences.getInt("plasma_focus", 7);
    		MyRender.setfocus(focus);
    	}
    }
}
