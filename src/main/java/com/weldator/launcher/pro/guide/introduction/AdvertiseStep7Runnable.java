/*
 * Step seven of the advertise sequence, posted 700 ms after the edge text starts: slides
 * textSevenView down with a fresh translate_to_down animation and has it hidden once that
 * animation ends.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

final class AdvertiseStep7Runnable implements Runnable {
	final AdvertiseEndListener listener;
	AdvertiseStep7Runnable(AdvertiseEndListener listener) {
		this.listener = listener;
	}
	
	
	@Override
	public void run() {
			listener.fragment.animation = AnimationUtils.loadAnimation(
					listener.fragment.getActivity(), R.anim.translate_to_down);
			listener.fragment.textSevenView
					.startAnimation(listener.fragment.animation);
			listener.fragment.hideAfterAnimation(listener.fragment.textSevenView);
		}
}
