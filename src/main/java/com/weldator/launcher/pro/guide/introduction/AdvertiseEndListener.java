/*
 * Carries the advertise page on once the phone's fade-in ends. It slides the diamond in from the
 * top and the edge text down, then posts eight step runnables that slide the text slices down one
 * by one, 100 ms apart. Each step reaches the fragment through this listener's fragment field.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class AdvertiseEndListener implements Animation.AnimationListener {
	final AdvertiseFragment fragment;
	AdvertiseEndListener(AdvertiseFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.phoneView.clearAnimation();
				// The shared animation field is overwritten twice here, so hideAfterAnimation at
				// the end sets its hide listener on the edge text's animation, not the diamond's,
				// and the diamond stays shown.
				fragment.animation = AnimationUtils.loadAnimation(fragment.getActivity(),
						R.anim.translate_from_top);
				fragment.diamondView.setVisibility(View.VISIBLE);
				fragment.diamondView.startAnimation(fragment.animation);
				fragment.animation = AnimationUtils.loadAnimation(fragment.getActivity(),
						R.anim.translate_to_down_for_edge);
				fragment.textEdgeView.setVisibility(View.VISIBLE);
				fragment.textEdgeView.startAnimation(fragment.animation);
				fragment.hideAfterAnimation(fragment.textEdgeView);
				// Step1
				fragment.handler.postDelayed(new AdvertiseStep1Runnable(this), 100);
				// Step2
				fragment.handler.postDelayed(new AdvertiseStep2Runnable(this), 200);
				// Step3
				fragment.handler.postDelayed(new AdvertiseStep3Runnable(this), 300);
				// Step4
				fragment.handler.postDelayed(new AdvertiseStep4Runnable(this), 400);
				// Step5
				fragment.handler.postDelayed(new AdvertiseStep5Runnable(this), 500);
				// Step6
				fragment.handler.postDelayed(new AdvertiseStep6Runnable(this), 600);
				// Step7
				fragment.handler.postDelayed(new AdvertiseStep7Runnable(this), 700);
				// Step8
				fragment.handler.postDelayed(new AdvertiseStep8Runnable(this), 800);
	}
}
