package com.weldator.iosapp.kulauncher.activity;

import android.widget.ImageView;

/**
 * Caches one grid cell's thumbnail view in the row tag so a recycled cell skips findViewById.
 */
final class WallpaperViewHolder {
    ImageView thumbnail;
    final WallpaperGridAdapter adapter;
    WallpaperViewHolder (WallpaperGridAdapter adapter) {
    	super();
        this.adapter = adapter;
    }
}// class WallpaperViewHolder
