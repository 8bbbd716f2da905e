/*
 * Second step of the gesture page's animation chain, run when zeroIcon's fade_scale_in ends: it
 * drops icons one and two in with grow_from_top and hands the next step to GestureAlphaListener.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class GestureGrowListener implements Animation.AnimationListener {
	
	final GestureIntroFragment owner;
	
	GestureGrowListener(GestureIntroFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		owner.fadeAnimation = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.grow_from_top);
		owner.oneIcon.setVisibility(View.VISIBLE);
		owner.oneIcon.startAnimation(owner.fadeAnimation);
		
		// A fresh animation is loaded for each icon so the two run independently, and
		// fadeAnimation now holds only twoIcon's, so the listener below waits on that one.
		owner.fadeAnimation = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.grow_from_top);
		owner.twoIcon.setVisibility(View.VISIBLE);
		owner.twoIcon.startAnimation(owner.fadeAnimation);
		
		owner.fadeAnimation.setAnimationListener(new GestureAlphaListener(this));
	}
}
