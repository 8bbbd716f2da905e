/*
 * Pages through a theme's images array, one ImagePreviewFragment per entry made from that entry,
 * with no page titles.
 */
package com.weldator.themestore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldator.themestore.fragment.ImagePreviewFragment;
import com.weldator.themestore.theme.ThemeInfo;

public final class SectionFragmentAdapter extends FragmentPagerAdapter {
	private String sectionKeys[];

	public SectionFragmentAdapter(FragmentManager fragmentManager, ThemeInfo theme) {
		super(fragmentManager);
		// Kept by reference; getCount reads its length, so theme.images must be non-null, and an
		// empty array gives no pages.
		sectionKeys = theme.images;
	}

	@Override
	public final Fragment getItem(int index) {
		return ImagePreviewFragment.newInstance(sectionKeys[index]);
	}

	@Override
	public final CharSequence getPageTitle(int index) {
		return null;
	}

	@Override
	public final int getCount() {
		return sectionKeys.length;
	}
}
