/*
 * Second step of the safety lock page's animation chain, run when oneIcon's fade_scale_in ends: it
 * scales icons two and three in together and hands on to SafetyLockAlphaListener.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class SafetyLockFadeListener implements Animation.AnimationListener {
	
	final SafetyLockIntroFragment owner;//SafetyLockIntroFragment实例
	
	SafetyLockFadeListener(SafetyLockIntroFragment listener){
		owner = listener;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		owner.animation = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.fade_scale_in);
		owner.twoIcon.setVisibility(View.VISIBLE);
		owner.twoIcon.startAnimation(owner.animation);
		
		// A new animation instance for threeIcon; the field then holds this one, so the next
		// listener waits on threeIcon's animation, not twoIcon's.
		owner.animation = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.fade_scale_in);
		owner.threeIcon.setVisibility(View.VISIBLE);
		owner.threeIcon.startAnimation(owner.animation);
		
		owner.animation.setAnimationListener(new SafetyLockAlphaListener(this));
	}
}
