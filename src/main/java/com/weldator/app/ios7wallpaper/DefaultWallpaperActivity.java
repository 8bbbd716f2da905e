package com.weldator.app.ios7wallpaper;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DefaultWallpaperActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private GridView wallpaperGrid;
	private String[] assetFiles;
	/**
	 * Names of files in the gfx asset folder that start with "ios", in the order the asset listing
	 * returned them; grid positions index into this list.
	 */
	List iosWallpapers = null; 
	private BottomMenuDialog previewDialog;
	/**
	 * Screen size in pixels, filled once in onCreate.
	 */
	int screenWidth;
	int screenHeight;
	f_2 imageLoader;
	d_2 displayOptions;
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(true);
		}
		setContentView(R.layout.default_wallpaper_layout);
		Point displaySize = new Point();
		Display display  = getWindowManager().getDefaultDisplay();
        // Display.getSize exists from API 13; older devices fall back to the deprecated width and
        // height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(displaySize);
        } else {
            displaySize.set(display.getWidth(),display.getHeight());
        }
		screenWidth = displaySize.x;
		screenHeight = displaySize.y;
		iosWallpapers = new ArrayList();
		try {
			assetFiles = getAssets().list("gfx");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if ((assetFiles != null) && (assetFiles.length > 0)) {
			for (String wallpaper : assetFiles) {
				if (wallpaper.startsWith("ios")) {
					iosWallpapers.add(wallpaper);
				}
			}
		}
		e_2 builder = new e_2();
		builder.h = true;
		builder.i = true;
		builder.m = true;
		displayOptions = builder.a(Bitmap.Config.ARGB_8888).a();
		imageLoader = f_2.a();
		wallpaperGrid = (GridView) findViewById(R.id.wallpapers_shelf_view);
		wallpaperGrid.setAdapter(new ImageAdapter(this, (byte) 0));
		wallpaperGrid.setOnItemClickListener(this);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (imageLoader != null) {
			if (imageLoader.b()) {
				imageLoader.c();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each tap creates a new PreviewDialog and drops the reference to the previous one; the
		// field is typed BottomMenuDialog, so the casts reach the preview members.
		previewDialog = new PreviewDialog(this,R.style.Dialog_Fullscreen);
		((PreviewDialog) previewDialog).source = "livewallpaper_assets";
		Log.v("livewallpaper","livewallpaper_assets");
		((PreviewDialog) previewDialog).showPreview("assets://gfx/" + iosWallpapers.get(position),false);
		previewDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		if (previewDialog != null && previewDialog.isShowing()) {
			if (previewDialog != null) {
				previewDialog.dismiss();
			}
	
			// Clearing the field makes the next back press finish the activity.
			previewDialog = null;
		} else {
			super.onBackPressed();
		}
	}
}
