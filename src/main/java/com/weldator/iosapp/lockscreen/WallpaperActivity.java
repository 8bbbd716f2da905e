/*
 * Shows the default wallpapers in a grid and opens a preview dialog for the one tapped. onCreate
 * reads the screen size and the wallpaper resource ids, then keeps imageLoader and options, which
 * WallpaperGridAdapter calls with each thumbnail's drawable URI. Back closes an open preview first
 * and otherwise leaves the activity with a fade transition.
 */
package com.weldator.iosapp.lockscreen;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;
import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;

public class WallpaperActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private iOS7SettingsTitleBar titleBar;
	private GridView gridView;

	/**
	 * Wallpaper resource ids in the order of R.array.default_wallpapers; a grid position indexes
	 * this array.
	 */
	int[] imageIds;
	f_2 imageLoader;
	BottomDialog previewDialog;
	d_2 options;

	/**
	 * Screen size in pixels, which the grid adapter uses to size the cells.
	 */
	int screenWidth, screenHeight;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper);

		Point point = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getSize exists from API 13; older versions read the width and height directly.
		if (Build.VERSION.SDK_INT >= 13) {
			display.getSize(point);
		} else {
			point.set(display.getWidth(), display.getHeight());
		}

		screenWidth = point.x;
		screenHeight = point.y;

		imageIds = loadImageIds();

		e_2 bulider = new e_2();
		bulider.a = R.drawable.default_lockscreen_wallpaper;
		bulider.b = R.drawable.default_lockscreen_wallpaper;
		bulider.c = R.drawable.default_lockscreen_wallpaper;
		bulider.h = true;
		bulider.i = true;
		bulider.m = true;
		options = bulider.a(Bitmap.Config.RGB_565).a();
		imageLoader = f_2.a();

		// The title bar comes from BaseActivity, so setContentView must run first.
		titleBar = this.settingsTitleBar;
		titleBar.setLeftText(R.string.go_back);
		titleBar.setTitleText(R.string.wallpaper_title);

		gridView = (GridView)this.findViewById(R.id.wallpaper_grid);
		gridView.setAdapter(new WallpaperGridAdapter(this));
		gridView.setOnItemClickListener(this);

	}

	
	@Override
	public void finish() {
		// The fade transition is applied on every finish, including the one reached through back.
		super.finish();
		overridePendingTransition(R.anim.ios_fab_fade_in, R.anim.ios_fab_fade_out);
	}

	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Copies the ids out of the TypedArray and recycles it as the platform requires; an entry that
	 * isn't a resource becomes 0.
	 */
	private int[] loadImageIds() {
		TypedArray array = getResources().obtainTypedArray(R.array.default_wallpapers);
		int length = array.length();
		int[] images = new int[length];
		for (int i = 0; i < length; i++) {
			images[i] = array.getResourceId(i, 0);
		}
		array.recycle();
		return images;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Each tap makes a new preview dialog. Its content is set only when the resource decodes,
		// so a failed decode still shows the dialog without a preview.
		previewDialog = new WallpaperPreviewDialog(this);
		WallpaperPreviewDialog dialog = (WallpaperPreviewDialog)previewDialog;
		int imageId = imageIds[position];
		Bitmap bitmap = BitmapFactory.decodeResource(dialog.context.getResources(), imageId);
		if (bitmap != null) {
			dialog.selectedIndex = position;
			dialog.wallpaperBitmap = bitmap;
			dialog.setContentView(dialog.createPreviewView(bitmap, false),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		previewDialog.show();
	}


	@Override
	public void onBackPressed() {
		// Back first closes an open preview; only when none is showing does it leave the activity.
		if(previewDialog!=null && previewDialog.isShowing()){
			if(previewDialog!=null){
				previewDialog.dismiss();
			}
			previewDialog = null;
		}else{
			super.onBackPressed();
			finish();
		}
	}
}
