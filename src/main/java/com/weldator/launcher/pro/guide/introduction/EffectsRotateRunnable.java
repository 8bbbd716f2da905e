/*
 * Swaps effectOne for effectTwo and spins effectTwo with the rotate animation. It then sets an
 * EffectsRotateListener so the chain goes on when the spin ends. The field named fragment holds an
 * EffectsStartListener, whose own fragment field is the EffectsFragment.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class EffectsRotateRunnable implements Runnable {
	final EffectsStartListener fragment;

	EffectsRotateRunnable(EffectsStartListener fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void run() {
			fragment.fragment.effectOne.setVisibility(View.INVISIBLE);
			fragment.fragment.animation = AnimationUtils.loadAnimation(
					fragment.fragment.getActivity(), R.anim.rotate);
			fragment.fragment.effectTwo.setVisibility(View.VISIBLE);
			fragment.fragment.effectTwo
					.startAnimation(fragment.fragment.animation);
			Animation.AnimationListener listener = new EffectsRotateListener(this);
			fragment.fragment.animation.setAnimationListener(listener);
		}
}
