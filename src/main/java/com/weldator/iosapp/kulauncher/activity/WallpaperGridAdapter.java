package com.weldator.iosapp.kulauncher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldator.iosapp.kulauncher.R;

final class WallpaperGridAdapter extends BaseAdapter {
    final LocalWallpaperActivity activity;

    WallpaperGridAdapter(LocalWallpaperActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        // The number of cells is the length of wallpaperNames.
        return activity.wallpaperNames.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        WallpaperViewHolder holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.wallpaper_chooser_item, parent, false);
            holder = new WallpaperViewHolder(this);
            assert view != null;
            holder.thumbnail = (ImageView) view.findViewById(R.id.wallpaper_chooser_thumbnail);
            view.setTag(holder);
        } else {
            holder = (WallpaperViewHolder) view.getTag();
        }
       
        android.view.ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
        // Integer division minus 3px. For example, a 1080×1920 screen gives 1080/3 − 3 = 357 wide
        // and 1920/4 − 3 = 477 high, set on every bind.
        layoutParams.width = activity.screenWidth / 3 - 3;
        layoutParams.height = activity.screenHeight / 4 - 3;
        activity.imageLoader.a((new StringBuilder()).append("drawable://").append(activity.wallpaperNames[position]).toString(), holder.thumbnail, activity.displayOptions);
        return view;
    }
}// class WallpaperGridAdapter
