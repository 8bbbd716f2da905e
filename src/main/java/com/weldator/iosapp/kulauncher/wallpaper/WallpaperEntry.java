/*
 * Holds one row of the wallpaper list: display label and icon, the resolved service info and its
 * component name, all filled by WallpaperListAdapter.buildEntries.
 */
package com.weldator.iosapp.kulauncher.wallpaper;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public final class WallpaperEntry
{

    public WallpaperEntry(WallpaperListAdapter wallpaperlistadapter)
    {
        this.adapter = wallpaperlistadapter;
    }

    public Drawable icon;
    public String label;
    public ResolveInfo resolveInfo;
    public ComponentName component;
    final WallpaperListAdapter adapter;
}
