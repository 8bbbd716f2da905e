/*
 * Binds a filtered copy of the given themes to gridview_item cells and reuses recycled cells
 * through a ThemeSimpleHolder in each view's tag; each bind sets the pro badge and title, then
 * passes the thumbnail view and the theme's URL to ThemeUtils.displayImage.
 */
package com.weldator.themestore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.themestore.R;
import com.weldator.themestore.theme.ThemeInfo;
import com.weldator.themestore.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ThemeSimpleAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and unobserved: after changing it, callers must call notifyDataSetChanged for the
	 * list to redraw.
	 */
	public List items;

	public ThemeSimpleAdapter(Context context, List items) {
		// copyThemes empties this list before filling it; pro themes are dropped once
		// ThemeHelper.disableHiddenFilter has run, and a null argument leaves it empty.
		this.items = new ArrayList();
		this.context = context;
		com.weldator.themestore.ThemeHelper.copyThemes(this.items, items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// Ids are positions, so they shift when the list changes.
		return index;
	}

	@Override
	public final View getView(int postion, View convertView, ViewGroup parent) {
		ThemeSimpleHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gridview_item, null);
			holder = new ThemeSimpleHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.appliedView = (ImageView) convertView
					.findViewById(R.id.applying_now);
			holder.tagImage = (ImageView) convertView
					.findViewById(R.id.tag_iamge);
			convertView.setTag(holder);
		} else {
			holder = (ThemeSimpleHolder) convertView.getTag();
		}
		ThemeInfo theme = (ThemeInfo) items.get(postion);
		if (theme.isPro) {
			Log.v("TAG", "   00000000000000000000000");
			holder.tagImage.setVisibility(View.VISIBLE);
		} else {
			// a recycled cell may still show the badge of the pro theme it held before
			holder.tagImage.setVisibility(View.GONE);
		}
		holder.titleView.setText(theme.title);
		ThemeUtils.initImageLoader();
		ThemeUtils.displayImage(holder.thumbnail, theme.thumbnailUrl);
		return convertView;
	}
}
