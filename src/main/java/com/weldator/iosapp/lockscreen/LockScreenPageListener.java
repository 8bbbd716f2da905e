/*
 * Reacts to page changes in the lock screen pager. A scroll on page 0 with an offset of at most
 * 0.6 sets resumeFlag. Selecting the password pad then requests an unlock if the flag is set, and
 * otherwise jumps to page 1. Every selection clears the flag, resets the slide overlay's drag
 * state and records the page in defaultPage.
 */
package com.weldator.iosapp.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

final class LockScreenPageListener implements ViewPager.OnPageChangeListener {

	final LockScreenActivity	activity;

	LockScreenPageListener(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		if (position == 0 && positionOffset <= 0.6) {
			activity.resumeFlag = true;
		}
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageSelected(final int pos) {
		final View currV = activity.pages.get(pos);
		if (currV != null && currV == activity.passwordPad) {
			if (activity.resumeFlag) {
				activity.handleUnlockRequest();
			} else {
				// otherwise move on to the second page
				activity.viewPager.setCurrentItem(1);
			}
		}

		// swiped from the first page to the second one
		if (activity.defaultPage == 0 && pos == 1) {
			activity.onSwipedToSecondPage();
		}
		activity.resumeFlag = false;

		// reset slide unlock pattern
		if (activity.overlay != null) {
			activity.overlay.dragging = false;
			activity.overlay.ready = true;
		}
		// Updated last because the swipe check above compares against the previous page.
		activity.defaultPage = pos;
	}
}
