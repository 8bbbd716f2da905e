/*
 * Hides one advertise view when its animation ends by setting it INVISIBLE, which keeps its layout
 * space, and clearing the animation; AdvertiseFragment.hideAfterAnimation sets one for each
 * animated text image.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutEndListener implements Animation.AnimationListener {
	final View view;
	final AdvertiseFragment fragment;
	final int visibility;
	FadeOutEndListener(AdvertiseFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
		this.visibility = View.INVISIBLE;
	}
	@Override
	public void onAnimationStart(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);
		view.clearAnimation();
	}
}
