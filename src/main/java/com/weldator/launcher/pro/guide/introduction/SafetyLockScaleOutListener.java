/*
 * Fourth step of the safety lock page's animation chain: once fourIcon's alpha_in ends, it plays
 * fade_scale_out on icons three and four together and passes the last step to
 * SafetyLockFinalListener.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class SafetyLockScaleOutListener implements Animation.AnimationListener {
	
	final SafetyLockAlphaListener owner;//SafetyLockAlphaListener实例

	SafetyLockScaleOutListener(SafetyLockAlphaListener listener) {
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
		
		// owner.owner.owner is the SafetyLockIntroFragment, via SafetyLockAlphaListener and
		// SafetyLockFadeListener.
		owner.owner.owner.animation = AnimationUtils.loadAnimation(owner.owner.owner.getActivity(), R.anim.fade_scale_out);
		owner.owner.owner.threeIcon.setVisibility(View.VISIBLE);
		owner.owner.owner.threeIcon.startAnimation(owner.owner.owner.animation);
		
		// The listener below is attached to fourIcon's animation, since this load replaces
		// threeIcon's in the shared field.
		owner.owner.owner.animation = AnimationUtils.loadAnimation(owner.owner.owner.getActivity(), R.anim.fade_scale_out);
		owner.owner.owner.fourIcon.setVisibility(View.VISIBLE);
		owner.owner.owner.fourIcon.startAnimation(owner.owner.owner.animation);
		
		owner.owner.owner.animation.setAnimationListener(new SafetyLockFinalListener(this));
	}
	
}
