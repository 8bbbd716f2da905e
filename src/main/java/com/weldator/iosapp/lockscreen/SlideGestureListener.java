package com.weldator.iosapp.lockscreen;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Records the vertical fling speed of a camera drag, which SlideUnlockLayout adds to the pull.
 */
final class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {

	final SlideUnlockLayout slideView;

	SlideGestureListener(SlideUnlockLayout slideView) {
		this.slideView = slideView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		slideView.flingVelocity = 0;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		slideView.flingVelocity = velocityY;
		return true;
	}
}
