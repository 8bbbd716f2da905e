/*
 * Serves three fixed tabs: position 0 builds a FeaturedFragment, 1 a ServiceFragment and 2 a
 * LocalFragment, each titled by the string resource at the same index of tabTitleIds.
 */
package com.weldator.themestore.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldator.themestore.R;
import com.weldator.themestore.fragment.FeaturedFragment;
import com.weldator.themestore.fragment.LocalFragment;
import com.weldator.themestore.fragment.ServiceFragment;

public final class TabFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Order must match the branches in getItem, and the array's length sets the tab count.
	 */
	private static final int tabTitleIds[] = {
			R.string.featured, R.string.hot, R.string.local
	};
	private Context context;

	public TabFragmentAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public final Fragment getItem(int position) {
		// Positions outside 0 to 2 return null; the pager stays in range because getCount is
		// three.
		Fragment fragment = null;
		if (position == 0)
			fragment = new FeaturedFragment();
		else if (position == 1) {
			fragment = new ServiceFragment();
		} else if (position == 2) {
			fragment = new LocalFragment();
		}
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return context.getString(tabTitleIds[position]);
	}

	@Override
	public final int getCount() {
		return tabTitleIds.length;
	}
}
