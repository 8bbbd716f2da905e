/*
 * When the bounce hint animation ends, sends message 201 to the layout's handler. The handler
 * clears the animation from the slide content and requests a new layout.
 */
package com.weldator.iosapp.lockscreen;

import android.view.animation.Animation;

final class SlideEndAnimationListener implements Animation.AnimationListener {

	final SlideUnlockLayout	slideView;

	SlideEndAnimationListener(final SlideUnlockLayout slideView) {
		this.slideView = slideView;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.slideView.handler
				.sendEmptyMessage(201);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}
}
