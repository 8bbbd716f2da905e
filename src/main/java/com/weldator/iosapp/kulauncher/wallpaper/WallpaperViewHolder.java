/*
 * Caches the views of one wallpaper row so getView can rebind a recycled row without repeated
 * findViewById lookups.
 */
package com.weldator.iosapp.kulauncher.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

final class WallpaperViewHolder
{

    WallpaperViewHolder(WallpaperListAdapter wallpaperlistadapter)
    {
        adapter = wallpaperlistadapter;
    }

    TextView title;
    ImageView thumbnail;
    ImageView badge;
    ImageView indicator;
    final WallpaperListAdapter adapter;
}
