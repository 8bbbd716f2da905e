/*
 * Advertise page of the guide. onCreateView inflates the shared introduction layout, sets this
 * page's title and description, and adds a layout holding a phone image, a diamond, an edge text
 * and eight text slices. Each time the page becomes visible, setUserVisibleHint resets those views
 * and fades the phone in. AdvertiseEndListener, the step runnables and FadeOutEndListener then
 * carry the sequence on through the package-private fields below. All of them share the single
 * animation field and handler.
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

public final class AdvertiseFragment extends Fragment {

	private LinearLayout functionLayout;
	private TextView funTitle;
	private TextView funDescription;
	private View advertView;
	/**
	 * Holds the most recently loaded animation. Each step must assign it, start it and then call
	 * hideAfterAnimation, in that order.
	 */
	Animation animation;

	View phoneView;
	private View textView;
	ImageView diamondView;
	ImageView textEdgeView;
	ImageView textOneView;
	ImageView textTwoView;
	ImageView textThreeView;
	ImageView textFourView;
	ImageView textFiveView;
	ImageView textSixView;
	ImageView textSevenView;
	ImageView textEightView;

	/**
	 * Created with the fragment, so posted steps run on the looper of the thread that constructed
	 * it.
	 */
	Handler handler = new Handler();

	public static AdvertiseFragment newInstance() {
		AdvertiseFragment fragment = new AdvertiseFragment();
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
		funDescription.setText(R.string.advertising_push_des);
		funTitle.setText(R.string.advertising_push);

		advertView = View.inflate(getActivity(),
				R.layout.advertise_introduction_item, null);
		phoneView = advertView.findViewById(R.id.advert_phone);
		textView = advertView.findViewById(R.id.advert_text);
		diamondView = (ImageView) advertView.findViewById(R.id.advert_diamond);
		textEdgeView = (ImageView) advertView.findViewById(R.id.advert_text_edge);
		textOneView = (ImageView) advertView.findViewById(R.id.advert_text_one);
		textTwoView = (ImageView) advertView.findViewById(R.id.advert_text_two);
		textThreeView = (ImageView) advertView.findViewById(R.id.advert_text_three);
		textFourView = (ImageView) advertView.findViewById(R.id.advert_text_four);
		textFiveView = (ImageView) advertView.findViewById(R.id.advert_text_five);
		textSixView = (ImageView) advertView.findViewById(R.id.advert_text_six);
		textSevenView = (ImageView) advertView.findViewById(R.id.advert_text_seven);
		textEightView = (ImageView) advertView.findViewById(R.id.advert_text_eight);
		functionLayout.addView(advertView);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Does nothing until onCreateView has built the views.
		if (advertView != null) {
			// Leftover animations from the last showing are cleared before the phone fades in, so
			// a replay starts from the reset positions.
			if (isVisibleToUser) {
				resetViews();
				phoneView.clearAnimation();
				diamondView.clearAnimation();
				textEdgeView.clearAnimation();
				textOneView.clearAnimation();
				textTwoView.clearAnimation();
				textThreeView.clearAnimation();
				textFourView.clearAnimation();
				textFiveView.clearAnimation();
				textSixView.clearAnimation();
				textSevenView.clearAnimation();
				textEightView.clearAnimation();
				animation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.fade_scale_in);
				phoneView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.VISIBLE);
				phoneView.startAnimation(animation);
				// The listener is set in the same call that starts the fade, so the rest of the
				// sequence begins when the phone's fade-in ends.
				Animation.AnimationListener listener = new AdvertiseEndListener(this);
				animation.setAnimationListener(listener);
			} else {
				// Leaving the page only resets visibility; steps already posted are left for
				// onStop.
				resetViews();
			}
		}
	}

	/**
	 * Restores the starting state. The phone and diamond are hidden until animated in, and the
	 * text images are made visible because the sequence slides each one away and
	 * FadeOutEndListener hides it.
	 */
	private void resetViews() {
		phoneView.setVisibility(View.INVISIBLE);
		diamondView.setVisibility(View.INVISIBLE);
		textEdgeView.setVisibility(View.VISIBLE);
		textOneView.setVisibility(View.VISIBLE);
		textTwoView.setVisibility(View.VISIBLE);
		textThreeView.setVisibility(View.VISIBLE);
		textFourView.setVisibility(View.VISIBLE);
		textFiveView.setVisibility(View.VISIBLE);
		textSixView.setVisibility(View.VISIBLE);
		textSevenView.setVisibility(View.VISIBLE);
		textEightView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sets a FadeOutEndListener on whatever animation the field holds now, replacing that
	 * animation's listener, so call it right after assigning and starting the view's animation.
	 */
	public void hideAfterAnimation(View view){
		animation.setAnimationListener(new FadeOutEndListener(this, view));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clears messages with what code 0 from this handler when the page stops.
		handler.removeMessages(0);
	}
}
