/*
 * Shows the gestures introduction page and replays a four-icon animation each time the page
 * becomes visible. onCreateView fills the shared introduction_item layout and adds the gesture
 * icon layout to function_layout. On visibility zeroIcon scales in, then GestureGrowListener and
 * GestureAlphaListener bring in the other three icons in turn, reaching the icons and
 * fadeAnimation through their owner references.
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

public final class GestureIntroFragment extends Fragment {
	
	private TextView desText;//描述
	private TextView funText;//功能
	
	/**
	 * 功能相关
	 */
	private ImageView zeroIcon;
	/**
	 * Package-private so GestureGrowListener and GestureAlphaListener can show and animate these
	 * icons.
	 */
	ImageView oneIcon;
	ImageView twoIcon;
	ImageView threeIcon;
	private ViewGroup functionLayout;
	private Handler handler = new Handler();
	/**
	 * Holds whichever animation was loaded last; each chain step overwrites it before attaching
	 * the next listener.
	 */
	Animation fadeAnimation;
	private View gestureView;
	
	public static GestureIntroFragment newInstance() {
		return new GestureIntroFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View r = inflater.inflate(R.layout.introduction_item, container, false);
		functionLayout = (LinearLayout)r.findViewById(R.id.function_layout);
		
		funText = (TextView)r.findViewById(R.id.text_fun);
		desText = (TextView)r.findViewById(R.id.text_des);
		
		funText.setText(R.string.more_gestures);
		desText.setText(R.string.more_gestures_des);
		
		// Inflated without a parent, so it joins the page only through the addView below.
		gestureView = View.inflate(getActivity(), R.layout.gesture_introduction_item, null);
		
		zeroIcon = (ImageView)gestureView.findViewById(R.id.gesture_zero);
		oneIcon = (ImageView)gestureView.findViewById(R.id.gesture_one);
		twoIcon = (ImageView)gestureView.findViewById(R.id.gesture_two);
		threeIcon = (ImageView)gestureView.findViewById(R.id.gesture_three);
		
		functionLayout.addView(gestureView);
		
		return r;
	}

	@SuppressLint("NewApi")
	/**
	 * 单个Fragment可见时开始启动对应动画，离开时隐藏图标
	 */
	@Override
	public final void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// gestureView is only assigned in onCreateView, so until then there are no icons to touch.
		if (gestureView != null) {
			if (visible) {
				// Hiding first keeps each icon out of sight until its own step in the chain shows
				// it.
				hideIcons();
				
				zeroIcon.clearAnimation();
				oneIcon.clearAnimation();
				twoIcon.clearAnimation();
				threeIcon.clearAnimation();
				
				fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_scale_in);
				zeroIcon.setVisibility(View.VISIBLE);
				zeroIcon.startAnimation(fadeAnimation);
				
				fadeAnimation.setAnimationListener(new GestureGrowListener(this));
			}else{
				hideIcons();
			}
		}
	}
	
	/**
	 * 隐藏图标
	 */
	private void hideIcons(){
		// INVISIBLE rather than GONE keeps each icon's space, so the others do not shift while
		// hidden.
		zeroIcon.setVisibility(View.INVISIBLE);
		oneIcon.setVisibility(View.INVISIBLE);
		twoIcon.setVisibility(View.INVISIBLE);
		threeIcon.setVisibility(View.INVISIBLE);  
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		handler.removeMessages(0);
	}
}
