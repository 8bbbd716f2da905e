/*
 * Image-load callbacks for WallpaperDialog's preview. a(String, View) shows the loading layout,
 * and a(Bitmap) hides it and displays the loaded bitmap. The bitmap first passes through
 * BitmapUtils.prepareWallpaper with false as its flag, while the runnables that set the wallpaper
 * pass true.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.f.a.b.f.c;
import com.weldator.iosapp.common.util.BitmapUtils;

final class WallpaperLoadListener extends c {
    final LinearLayout loadingLayout;
    final ImageView imageView;
    final WallpaperDialog dialog;

    WallpaperLoadListener(WallpaperDialog wallpaperDialog, LinearLayout loading, ImageView imageView) {
        dialog = wallpaperDialog;
        loadingLayout = loading;
        this.imageView = imageView;
    }

    @Override
    public final void a(String imageUri, View view) {
        // The superclass handler runs before the layout is made visible.
        super.a(imageUri, view);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Bitmap loadedImage) {
        loadingLayout.setVisibility(View.GONE);
        Bitmap prepared = BitmapUtils.prepareWallpaper(dialog.context, loadedImage, false);
        imageView.setImageBitmap(prepared);
    }
}
