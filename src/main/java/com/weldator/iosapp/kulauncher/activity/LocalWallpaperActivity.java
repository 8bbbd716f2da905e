/*
 * Reads the resource ids of the bundled wallpapers from a typed array, shows them in a grid
 * through a WallpaperGridAdapter and opens a preview dialog on a tap. The screen size, image
 * loader and display options are set up here and kept in package fields, which other classes of
 * the package can read.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;
import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.WallpaperDialog;

/**
 * Grid of the wallpapers the launcher ships (local_wallpapers_array). A tap previews one in a
 * WallpaperDialog, which sets it as launcher wallpaper, lock-screen background or both.
 */
public class LocalWallpaperActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    int[] wallpaperNames;
    f_2 imageLoader;
    d_2 displayOptions;
    int screenWidth, screenHeight;
    WallpaperDialog previewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper);
        settingsTitleBar.setLeftText(R.string.select_wallpaper);
        settingsTitleBar.setTitleText(R.string.local_wallpapers);

        // Display size in pixels, read once; rotating the device does not update these fields
        // until the activity is recreated.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        TypedArray array = getResources().obtainTypedArray(R.array.local_wallpapers_array);
        wallpaperNames = new int[array.length()];
        for (int i = 0; i < wallpaperNames.length; i++) {
            // An entry that is not a resource gives 0, the default passed here.
            wallpaperNames[i] = array.getResourceId(i, 0);
        }
        // The ids are copied out before the TypedArray is recycled, as the platform requires once
        // it is no longer used.
        array.recycle();

        e_2 builder = new e_2();
        builder.a = R.drawable.grid_load_empty;
        builder.b = R.drawable.grid_load_empty;
        builder.c = R.drawable.grid_load_empty;
        builder.h = true;
        builder.i = true;
        displayOptions = builder.a(Bitmap.Config.RGB_565).a();
        imageLoader = f_2.a();

        GridView grid = (GridView) findViewById(R.id.wallpaper_grid);
        grid.setAdapter(new WallpaperGridAdapter(this));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        previewDialog = new WallpaperDialog(this);
        previewDialog.showImage("drawable://" + wallpaperNames[position], false);
        previewDialog.show();
    }
}
