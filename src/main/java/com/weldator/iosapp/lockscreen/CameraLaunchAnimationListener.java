/*
 * When the slide-up animation toward the camera ends, sends message 200 to the layout's handler.
 * The handler then launches the camera, finishes the host activity and removes the layout from the
 * window.
 */
package com.weldator.iosapp.lockscreen;

import android.view.animation.Animation;

final class CameraLaunchAnimationListener implements Animation.AnimationListener {

	final SlideUnlockLayout	slideView;

	CameraLaunchAnimationListener(final SlideUnlockLayout slideView) {
		this.slideView = slideView;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.slideView.handler
				.sendEmptyMessage(200);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}
}
