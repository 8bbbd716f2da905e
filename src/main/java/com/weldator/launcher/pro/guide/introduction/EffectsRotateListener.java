/*
 * Carries the effects chain on when effectTwo's rotation ends. It hides effectTwo, fades
 * effectThree in with alpha_in, and hands on to a TranslateListener built from this listener. It
 * reaches the EffectsFragment through runnable.fragment.fragment, that is, the runnable's
 * EffectsStartListener and then its fragment.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class EffectsRotateListener implements Animation.AnimationListener {
	final EffectsRotateRunnable runnable;

	EffectsRotateListener(EffectsRotateRunnable runnable) {
		this.runnable = runnable;
	}

	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	
	@Override
	public void onAnimationEnd(Animation animation) {
			runnable.fragment.fragment.effectTwo.setVisibility(View.INVISIBLE);
			runnable.fragment.fragment.animation = AnimationUtils.loadAnimation(
					runnable.fragment.fragment.getActivity(), R.anim.alpha_in);
			runnable.fragment.fragment.effectThree.setVisibility(View.VISIBLE);
			runnable.fragment.fragment.effectThree
					.startAnimation(runnable.fragment.fragment.animation);
			Animation.AnimationListener listener = new TranslateListener(this);
			runnable.fragment.fragment.animation.setAnimationListener(listener);
		}
}
