/*
 * Answers PageScrollView's GestureDetector: onDown always claims the press, and onScroll compares
 * the latest step's distances, so a step 10 px across and 4 px down counts.
 */
package com.weldator.iosapp.kulauncher;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells PageScrollView whether a gesture is a page swipe: a press counts, a scroll only while it
 * runs more sideways than up or down, so vertical drags stay with the pages' children.
 */
final class PageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PageScrollView scrollView;

	PageGestureListener(PageScrollView view) {
		scrollView = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceX) > Math.abs(distanceY);
	}
}
