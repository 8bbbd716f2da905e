package com.weldator.iosapp.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

final class LockScreenPagerAdapter extends android.support.v4.view.aa {

	final LockScreenActivity	activity;

	LockScreenPagerAdapter(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int b() {
		return activity.pages.size();
	}

	@Override
	public final boolean a(final View view, final Object object) {
		return view == object;
	}

	@Override
	public final Object a(final View container,
			final int position) {
		((ViewPager) container).addView(activity.pages.get(position), 0);
		// The page view is also its own key, which the identity comparison above relies on.
		return activity.pages.get(position);
	}
}
