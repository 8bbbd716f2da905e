/*
 * Fills grid cells from a filtered copy of the themes, inflating a fresh gridview_item per
 * getView: it sets the pro badge and title, posts a BitmapLoadTask for the thumbnail, and marks
 * the theme matching the stored applying_now preference. updateThemes refills the list and
 * refreshes.
 */
package com.weldator.themestore.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.themestore.R;
import com.weldator.themestore.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public final class ThemeGridAdapter extends BaseAdapter {

	Context context;
	/**
	 * Written by every BitmapLoadTask, so it holds whichever preview loaded last.
	 */
	Bitmap previewBitmap;
	public int thumbWidth;
	/**
	 * Passed as the target height to the preview loader; stays 0 until a caller sets it.
	 */
	public int thumbHeight;
	private List themes;

	public ThemeGridAdapter(Context context, List themes) {
		this.themes = new ArrayList();
		this.context = context;
		com.weldator.themestore.ThemeHelper.copyThemes(this.themes, themes);
	}

	public final void updateThemes(List themes) {
		com.weldator.themestore.ThemeHelper.copyThemes(this.themes, themes);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return themes.size();
	}

	@Override
	public final Object getItem(int i) {
		return themes.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// convertView is never reused, so no cell carries a badge or mark over from another theme.
		view = View.inflate(context, R.layout.gridview_item, null);
		ThemeGridHolder holder;
		holder = new ThemeGridHolder(this);
		holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
		holder.titleView = (TextView) view.findViewById(R.id.title);
		holder.appliedView = (ImageView) view.findViewById(R.id.applying_now);
		holder.tagImage = (ImageView) view.findViewById(R.id.tag_iamge);
		view.setTag(holder);

		ThemeInfo theme = (ThemeInfo) themes.get(i);
		if (theme.isPro) {
			holder.tagImage.setBackgroundResource(R.drawable.hot_icon);
			holder.tagImage.setVisibility(View.VISIBLE);
		}
		Log.v("TAG", (new StringBuilder()).append(i).append("----")
				.append(theme.isPro).toString());
		holder.titleView.setText(theme.title);

		// The handler binds to the calling thread's looper, so the bitmap loads there later, after
		// this view is returned.
		Handler handler = new Handler();
		handler.post(new BitmapLoadTask(this, theme, holder));

		Context context = this.context;
		String defaultValue = this.context.getPackageName();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to this app's own package, so with nothing stored only a theme sharing that
		// package is marked.
		String appliedPackage = prefs.getString("applying_now", defaultValue);

		if (appliedPackage.equals(theme.packageName)) {
			holder.appliedView.setVisibility(View.VISIBLE);
		} else {
			holder.appliedView.setVisibility(View.GONE);
		}

		return view;
	}

}
