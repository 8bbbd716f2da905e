/*
 * Binds a list of items to grid cells inflated from the grid_item layout, each showing an image
 * and a text label whose typeface comes from the FontHelper. Every newly inflated cell's ImageView
 * is recorded through a weak reference, so recycleImages can later detach drawables from the views
 * that are still alive. finalize calls recycleImages once more before the adapter is collected.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public final class AppIconAdapter extends ArrayAdapter {
	/**
	 * Holds a WeakReference to each ImageView created by getView, so the list never keeps a view
	 * alive.
	 */
	private Vector imageViews;
	private FontHelper fontProvider;
	// 应用图标的宽度和高度
	int iconWidth;
	int iconHeight;

	public AppIconAdapter(Context context, FontHelper fontHelper, List list) {
		super(context, 0, list);
		imageViews = new Vector();
		// -2 equals ViewGroup.LayoutParams.WRAP_CONTENT. The size is read only when a cell is
		// inflated, so changing these fields later affects new cells only.
		iconWidth = -2;
		iconHeight = -2;
		fontProvider = fontHelper;
	}

	public final synchronized void recycleImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			ImageView image = (ImageView) ((WeakReference) imageViews.get(i))
					.get();
			if (image != null) {
				Drawable drawable = image.getDrawable();
				if (drawable != null)
					drawable.setCallback(null);
				image.setImageDrawable(null);
			}
		}

		// Reused cells that already have a ViewHolder skip inflation and are not recorded again,
		// so they stay out of later recycling.
		imageViews.clear();
	}

	protected final void finalize() throws Throwable {
		recycleImages();
		super.finalize();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when its tag is a ViewHolder; any other view is replaced
		// by a fresh inflation.
		if (convertView != null) {
			Object obj = convertView.getTag();
			if (obj instanceof ViewHolder)
				holder = (ViewHolder) obj;
			else
				holder = null;
		} else {
			holder = null;
		}

		if (holder == null) {
			// The adapter's context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder = new ViewHolder((byte) 0);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.label);
			holder.label.setTypeface(fontProvider.getTypeface());

			RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.icon
					.getLayoutParams();
			layoutparams.width = iconWidth;
			layoutparams.height = iconHeight;
			holder.icon.setLayoutParams(layoutparams);
			convertView.setTag(holder);
			imageViews.add(new WeakReference(holder.icon));
		}
		// Every list item must implement IconAndTitle, or this cast fails.
		IconAndTitle iconandtitle = (IconAndTitle) getItem(position);
		holder.icon.setImageDrawable(iconandtitle.getIcon(convertView
				.getResources()));
		holder.label.setText(iconandtitle.getTitle());
		return convertView;
	}
}
