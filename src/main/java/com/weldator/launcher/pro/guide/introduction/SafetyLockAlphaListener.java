/*
 * Third step of the safety lock page's animation chain: when the fade_scale_in of icons two and
 * three ends, it fades in fourIcon with alpha_in and passes the next step to
 * SafetyLockScaleOutListener.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class SafetyLockAlphaListener implements Animation.AnimationListener {
	
	final SafetyLockFadeListener owner;//SafetyLockFadeListener实例

	SafetyLockAlphaListener(SafetyLockFadeListener listener) {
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
		
		// owner.owner is the SafetyLockIntroFragment, reached through the SafetyLockFadeListener
		// that created this listener.
		owner.owner.animation = AnimationUtils.loadAnimation(owner.owner.getActivity(), R.anim.alpha_in);
		owner.owner.fourIcon.setVisibility(View.VISIBLE);
		owner.owner.fourIcon.startAnimation(owner.owner.animation);
		
		owner.owner.animation.setAnimationListener(new SafetyLockScaleOutListener(this));
		
	}
	
}
