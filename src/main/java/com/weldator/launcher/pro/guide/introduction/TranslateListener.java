/*
 * Animation listener that, when the rotation ends, makes two icons visible and starts their
 * slide-in animations.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

/**
 * Last stage of the rotation sequence: slides the top and bottom icons in and sets no further
 * listener, so the sequence stops here.
 */
final class TranslateListener implements Animation.AnimationListener{
	
	final EffectsRotateListener owner;//EffectsRotateListener实例
	
	
	TranslateListener(EffectsRotateListener listener){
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
		
		// Each icon gets its own loaded animation; the shared field keeps only the latest one, the
		// bottom icon's.
		owner.runnable.fragment.fragment.animation = AnimationUtils.loadAnimation(owner.runnable.fragment.fragment.getActivity(), R.anim.translate_to_top);
		// The view is made visible before its animation starts, because a view that is not visible
		// does not draw its animation.
		owner.runnable.fragment.fragment.effectFour.setVisibility(View.VISIBLE);
		// owner.runnable.fragment.fragment goes from the rotate listener to its runnable, then to
		// the start listener, then to the fragment.
		owner.runnable.fragment.fragment.effectFour.startAnimation(owner.runnable.fragment.fragment.animation);
		
		owner.runnable.fragment.fragment.animation = AnimationUtils.loadAnimation(owner.runnable.fragment.fragment.getActivity(), R.anim.translate_from_top);
		owner.runnable.fragment.fragment.effectFive.setVisibility(View.VISIBLE);
		// Both animations start in the same callback, so the two icons begin moving together.
		owner.runnable.fragment.fragment.effectFive.startAnimation(owner.runnable.fragment.fragment.animation);
	}

}
