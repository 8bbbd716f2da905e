/*
 * Last step of the safety lock page's animation chain: after icons three and four finish
 * fade_scale_out, it hides them and scales in fiveIcon, and no listener follows, so the chain
 * ends.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class SafetyLockFinalListener implements Animation.AnimationListener {
	
	final SafetyLockScaleOutListener owner;//SafetyLockScaleOutListener实例

	SafetyLockFinalListener(SafetyLockScaleOutListener listener) {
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
		
		// Four owner hops lead from here through SafetyLockScaleOutListener,
		// SafetyLockAlphaListener and SafetyLockFadeListener to the fragment.
		owner.owner.owner.owner.threeIcon.setVisibility(View.INVISIBLE);
		owner.owner.owner.owner.fourIcon.setVisibility(View.INVISIBLE);
		
		
		
		owner.owner.owner.owner.animation = AnimationUtils.loadAnimation(owner.owner.owner.owner.getActivity(), R.anim.fade_scale_in);
		owner.owner.owner.owner.fiveIcon.setVisibility(View.VISIBLE);
		owner.owner.owner.owner.fiveIcon.startAnimation(owner.owner.owner.owner.animation);
		
		
		
	}
	
}
