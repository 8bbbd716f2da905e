/*
 * Pager adapter over the activity's fixed list of page views. Each view is also its own key
 * object, so isViewFromObject is a plain identity check.
 */
package com.weldator.iosapp.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

final class LockScreenPagerAdapter extends android.support.v4.view.PagerAdapter {

	final LockScreenActivity	activity;

	LockScreenPagerAdapter(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.pages.size();
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	/**
	 * Adds the prebuilt view for the position at index 0 of the pager and returns that same view
	 * as the key.
	 */
	@Override
	public final Object instantiateItem(final View container,
			final int position) {
		((ViewPager) container).addView(activity.pages.get(position), 0);
		return activity.pages.get(position);
	}
}
