/*
 * Animation listener whose only effect is to post the next stage on the fragment's handler when
 * the animation ends.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.animation.Animation;

/**
 * First stage of the effects sequence: when effectOne's fade-in ends, the rotation step is posted
 * on the fragment's handler, so onStop's removeMessages(0) drops it when the page goes away.
 */
final class EffectsStartListener implements Animation.AnimationListener {
	/**
	 * Kept so the next stages can reach the fragment through this listener.
	 */
	final EffectsFragment fragment;

	EffectsStartListener(EffectsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The runnable receives this listener, which later stages use to reach the fragment
		// through their fragment field.
		fragment.handler.post(new EffectsRotateRunnable(this));
	}
}
