/*
 * Decides whether a ShowSearcherScrollView takes over a touch sequence and stores the answer in
 * its intercepted flag. onDown resets touchState to 0 and records the start point. The first
 * onScroll classifies the gesture by its dominant axis as touchState 1 (horizontal, left to the
 * children), 2 (finger moving down) or 3 (finger moving up). Later calls reuse that state without
 * checking again. When alwaysIntercept is set, every callback intercepts.
 */
package com.weldator.iosapp.kulauncher;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ShowSearcherScrollView scrollView;

	ScrollGestureListener(ShowSearcherScrollView view) {
		scrollView = view;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		// Returning true marks double taps as handled.
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		scrollView.touchState = 0;
		scrollView.lastMotionX = (int) event.getX();
		scrollView.lastMotionY = (int) event.getY();
		scrollView.downX = event.getX();
		scrollView.downY = event.getY();

		if (scrollView.alwaysIntercept) {
			scrollView.intercepted = true;
		} else {
			// Each gesture starts a fresh velocity tracker. The view intercepts on touch down only
			// while its scroller is still moving, so a tap during a fling is captured.
			ShowSearcherScrollView.resetVelocityTracker(scrollView);
			scrollView.velocityTracker.addMovement(event);
			scrollView.intercepted = !scrollView.scroller.isFinished();
		}

		return scrollView.intercepted;
	}

	@Override
	public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent,
			float distanceX, float distanceY) {
		if (scrollView.alwaysIntercept) {
			scrollView.intercepted = true;
		} else if (scrollView.touchState == 1) {
			scrollView.intercepted = false;
		} else if (scrollView.touchState == 2 || scrollView.touchState == 3) {
			scrollView.intercepted = true;
		} else {
			// distanceY is the previous position minus the current one, so a positive value means
			// the finger moved up.
			boolean downward = distanceY > 0.0f;

			// Ties go to horizontal: dx 5 and dy 5 give touchState 1.
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				// Mostly horizontal movement: leave the gesture to the children
				scrollView.touchState = 1;
				scrollView.lastMotionX = (int) moveEvent.getX();
				scrollView.intercepted = false;
			} else {
				if (scrollView.alwaysIntercept || !downward) {
					scrollView.touchState = 2;
				} else {
					scrollView.touchState = 3;
					
				}

				scrollView.lastMotionY = (int) moveEvent.getY();
				// Vertical drags start here and feed this move to the tracker that onDown reset.
				scrollView.startVerticalDrag();
				scrollView.velocityTracker.addMovement(moveEvent);
				scrollView.intercepted = true;
			}
		}

		return scrollView.intercepted;
	}
}
