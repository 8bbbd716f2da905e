/*
 * On OK in the wallpaper dialog, sets the desired wallpaper size from the display and launches an
 * image picker, either a plain pick or one asking for a crop to that size saved to a temp file.
 * Results arrive in the settings activity under request code 1 or 2.
 */
package com.weldator.iosapp.kulauncher;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

final class WallpaperPickClickListener
    implements android.content.DialogInterface.OnClickListener
{

    WallpaperPickClickListener(WallpaperPickerPreferenceListener wallpaperpickerpreferencelistener, Home home1)
    {
        this.parent = wallpaperpickerpreferencelistener;
        this.home = home1;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        WallpaperManager wallpaperManager = (WallpaperManager)parent.activity.getSystemService("wallpaper");
        Display display = ((WindowManager)parent.activity.getSystemService("window")).getDefaultDisplay();
        int j;
        int k;
        // Square mode uses the longer side for both; a 720x1280 display gives 1280x1280. Otherwise
        // width and height are used as they are.
        if(home.layoutConfig.useSquareWallpaper)
        {
            k = Math.max(display.getWidth(), display.getHeight());
            j = k;
        } else
        {
            k = display.getWidth();
            j = display.getHeight();
        }
        wallpaperManager.suggestDesiredDimensions(k, j);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // choice 0 is a plain pick with request code 1; every other value asks for a crop and uses
        // request code 2.
        switch(parent.choice)
        {
        case 0:
            parent.activity.startActivityForResult(intent, 1);
            break;

        default:
            // ask the picker to crop to the wallpaper size
            intent.putExtra("crop", "true");
            // The aspect ratio equals the suggested size, so the crop matches the wallpaper shape.
            intent.putExtra("aspectX", k);
            intent.putExtra("aspectY", j);
            intent.putExtra("scale", false);
            intent.putExtra("return-data", false);
            // With return-data false and output set, the picker is asked to write the result to
            // the temp file instead of returning it in the intent.
            intent.putExtra("output", Uri.fromFile(parent.activity.getWallpaperTempFile()));
            parent.activity.startActivityForResult(intent, 2);
            break;
        }
    }

    final WallpaperPickerPreferenceListener parent;
    final Home home;
}
