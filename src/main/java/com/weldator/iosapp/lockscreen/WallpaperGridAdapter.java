package com.weldator.iosapp.lockscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class WallpaperGridAdapter extends BaseAdapter {

	/** The owner. */
	final WallpaperActivity	wallpaperActivity;

	WallpaperGridAdapter(final WallpaperActivity wallpaperActivity) {
		super();
		this.wallpaperActivity = wallpaperActivity;
	}

	@Override
	public final int getCount() {
		return wallpaperActivity.imageIds.length;
	}

	@Override
	public final Object getItem(final int position) {
		// Cells are identified by position alone, which getItemId returns as the id.
		return null;
	}


	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {

		WallpaperViewHolder holder = null;

		// Inflates only when no view is recycled, and caches the image view in a tagged holder.
		if (convertView == null) {
			convertView = wallpaperActivity.getLayoutInflater().inflate(R.layout.wallpaper_select_item, parent, false);
			holder = new WallpaperViewHolder();
			assert convertView != null;
			holder.imageView = (ImageView) convertView.findViewById(R.id.wallpaper_thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (WallpaperViewHolder) convertView.getTag();
		}

		ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
		// A third of the width and a quarter of the height, each less 3 px: a 1080x1920 screen
		// gives 357x477 px cells. These are set on every bind because recycled views keep old
		// params.
		lp.width = wallpaperActivity.screenWidth/3-3;
		lp.height = wallpaperActivity.screenHeight/4-3;

		wallpaperActivity.imageLoader.a("drawable://" + wallpaperActivity.imageIds[position], holder.imageView, wallpaperActivity.options);
		return convertView;
	}
	
	final class WallpaperViewHolder {
		/** The thumbnail. */
		ImageView				imageView;
	}

}
