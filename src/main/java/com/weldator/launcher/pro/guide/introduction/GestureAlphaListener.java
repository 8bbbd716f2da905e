/*
 * Last step of the gesture page's animation chain: when the second gesture icon's grow animation
 * ends, it fades in the third icon with alpha_in, and nothing listens to that animation, so the
 * chain stops there.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class GestureAlphaListener implements Animation.AnimationListener {
	
	final GestureGrowListener owner;//GestureGrowListener实例
	
	GestureAlphaListener(GestureGrowListener listener) {
		owner = listener;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		owner.owner.fadeAnimation = AnimationUtils.loadAnimation(owner.owner.getActivity(), R.anim.alpha_in);
		// Made visible before starting, since hideIcons left it INVISIBLE.
		owner.owner.threeIcon.setVisibility(View.VISIBLE);
		owner.owner.threeIcon.startAnimation(owner.owner.fadeAnimation);
	}
}
