/*
 * Supplies the five guide pages to a ViewPager. getItem builds a new fragment for positions 0 to 4
 * in a fixed order, getCount reports 5 so the pager asks no further, and no page has a title.
 */
package com.weldator.launcher.pro.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.weldator.launcher.pro.guide.introduction.AdvertiseFragment;
import com.weldator.launcher.pro.guide.introduction.EffectsFragment;
import com.weldator.launcher.pro.guide.introduction.FirstIntroFragment;
import com.weldator.launcher.pro.guide.introduction.GestureIntroFragment;
import com.weldator.launcher.pro.guide.introduction.SafetyLockIntroFragment;

public final class GuidePagerAdapter extends FragmentPagerAdapter {

	private View currentView = null;

	public GuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Position 0 is the first intro, followed by the advertise, effects, safety lock and gesture
	 * pages; any other position gives null.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (position == 0) {
			View view = currentView;
			fragment = FirstIntroFragment.newInstance();
		} else if (position == 1) {
			View view = currentView;
			fragment = AdvertiseFragment.newInstance();
		} else if (position == 2) {
			View view = currentView;
			fragment = EffectsFragment.newInstance();
		} else if (position == 3) {
			View view = currentView;
			fragment = SafetyLockIntroFragment.newInstance();
		} else if (position == 4) {
			View view = currentView;
			fragment = GestureIntroFragment.newInstance();
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
