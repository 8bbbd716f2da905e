/*
 * One PreviewFragment per entry of the theme's previewImages, each made from that entry and the
 * theme's package name; pages have no titles, and the count is the array's length.
 */
package com.weldator.themestore.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldator.themestore.fragment.PreviewFragment;
import com.weldator.themestore.theme.ThemeInfo;

public final class ThemeFragmentAdapter extends FragmentPagerAdapter {
	private ThemeInfo theme;
	private String fragmentKeys[];

	public ThemeFragmentAdapter(FragmentManager fm, ThemeInfo theme) {
		super(fm);
		this.theme = theme;
		// Kept by reference, so previewImages must be non-null before getCount is asked.
		fragmentKeys = theme.previewImages;
	}

	@Override
	public final Fragment getItem(int index) {
		Fragment fragment = PreviewFragment
				.newInstance(fragmentKeys[index], theme.packageName);
		Bundle bundleTmp = new Bundle();
		// Arguments may only be attached while the fragment is not yet active
		fragment.setArguments(bundleTmp);
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public final int getCount() {
		return fragmentKeys.length;
	}
}
