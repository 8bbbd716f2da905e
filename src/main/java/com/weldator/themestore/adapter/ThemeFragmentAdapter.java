package com.weldator.themestore.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.r;

import com.weldator.themestore.fragment.PreviewFragment;
import com.weldator.themestore.theme.ThemeInfo;

/**
 * One preview page per entry of theme.previewImages.
 */
public final class ThemeFragmentAdapter extends r {
	private ThemeInfo theme;
	private String fragmentKeys[];

	public ThemeFragmentAdapter(FragmentManager fm, ThemeInfo theme) {
		super(fm);
		this.theme = theme;
		fragmentKeys = theme.previewImages;
	}

	/**
	 * Builds a new fragment on each call. The index must lie in 0..length-1, or the array access
	 * throws.
	 */
	@Override
	public final Fragment a(int index) {
		Fragment fragment = PreviewFragment
				.newInstance(fragmentKeys[index], theme.packageName);
		Bundle bundleTmp = new Bundle();
		// Arguments may only be attached while the fragment is not yet active
		if (fragment.f >= 0) {
			throw new IllegalStateException("Fragment already active");
		}
		fragment.h = bundleTmp;
		return fragment;
	}

	@Override
	public final CharSequence b(int position) {
		// Pages have no titles.
		return null;
	}

	@Override
	public final int b() {
		// Follows the length of the array taken from the theme.
		return fragmentKeys.length;
	}
}
