/*
 * Effects page of the guide. onCreateView fills the shared introduction layout with this page's
 * title and description and adds a layout holding five effect images. Whenever the page becomes
 * visible, setUserVisibleHint hides all five, clears old animations, and fades effectOne in with
 * an EffectsStartListener on the fade. EffectsRotateRunnable and EffectsRotateListener reach the
 * views and the shared animation field through that listener, rotating effectTwo and then fading
 * in effectThree.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldator.launcher.start.R;

public final class EffectsFragment extends Fragment {

	private LinearLayout functionLayout;
	private TextView funTitle;
	private TextView funDescription;
	private View effectsView;
	ImageView effectOne;
	ImageView effectTwo;
	ImageView effectThree;
	ImageView effectFour;
	ImageView effectFive;
	/**
	 * Shared with the chain classes, each of which overwrites it with its own animation before
	 * adding a listener.
	 */
	Animation animation;

	Handler handler = new Handler();

	public static EffectsFragment newInstance() {
		EffectsFragment fragment = new EffectsFragment();
		return fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.introduction_item, container,
				false);
		functionLayout = (LinearLayout) view
				.findViewById(R.id.function_layout);
		funTitle = (TextView) view.findViewById(R.id.text_fun);
		funDescription = (TextView) view.findViewById(R.id.text_des);
		funTitle.setText(R.string.special_effects);
		funDescription.setText(R.string.special_effects_des);
		effectsView = View.inflate(getActivity(),
				R.layout.effects_introduction_item, null);

		effectOne = (ImageView) effectsView.findViewById(R.id.effects_one);
		effectTwo = (ImageView) effectsView.findViewById(R.id.effects_two);
		effectThree = (ImageView) effectsView.findViewById(R.id.effects_three);
		effectFour = (ImageView) effectsView.findViewById(R.id.effects_four);
		effectFive = (ImageView) effectsView.findViewById(R.id.effects_five);

		functionLayout.addView(effectsView);
		return view;

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Does nothing until onCreateView has built the views.
		if (effectsView != null) {
			// Hiding and clearing all five first stops any sequence left from the last showing, so
			// each visit starts again from effectOne.
			if (isVisibleToUser) {
				resetViews();
				effectOne.clearAnimation();
				effectTwo.clearAnimation();
				effectThree.clearAnimation();
				effectFour.clearAnimation();
				effectFive.clearAnimation();
				effectOne.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.fade_scale_in);
				effectOne.startAnimation(animation);
				Animation.AnimationListener listener = new EffectsStartListener(this);
				// Set in the same call that starts the fade, so the chain carries on when
				// effectOne's fade ends.
				animation.setAnimationListener(listener);
			} else {
				// Leaving the page hides all five images again.
				resetViews();
			}
		}
	}

	private void resetViews() {
		effectOne.setVisibility(View.INVISIBLE);
		effectTwo.setVisibility(View.INVISIBLE);
		effectThree.setVisibility(View.INVISIBLE);
		effectFour.setVisibility(View.INVISIBLE);
		effectFive.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears messages with what code 0 from this handler when the page stops.
		handler.removeMessages(0);
	}
}
