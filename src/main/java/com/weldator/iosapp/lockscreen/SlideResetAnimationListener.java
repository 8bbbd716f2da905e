/*
 * When the slide-back animation ends, sends message 201 to the layout's handler. The handler
 * clears the content's animation and relayouts it at its normal position.
 */
package com.weldator.iosapp.lockscreen;

import android.view.animation.Animation;

final class SlideResetAnimationListener implements Animation.AnimationListener {

	final SlideUnlockLayout	slideView;

	SlideResetAnimationListener(final SlideUnlockLayout slideView) {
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
