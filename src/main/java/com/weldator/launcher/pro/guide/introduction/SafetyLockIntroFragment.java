/*
 * Shows the safety lock introduction page and restarts a five-icon animation each time it becomes
 * visible. onCreateView fills the shared introduction_item layout and adds the safety lock icon
 * layout to function_layout. On visibility the icons are hidden, their animations cleared, and
 * oneIcon scales in; SafetyLockFadeListener, SafetyLockAlphaListener, SafetyLockScaleOutListener
 * and SafetyLockFinalListener then run in that order, each started from the end of the animation
 * before it.
 */
package com.weldator.launcher.pro.guide.introduction;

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

public final class SafetyLockIntroFragment extends Fragment {
	private TextView funText;
	private TextView desText;
	private LinearLayout functionLayout;
	private View lockView;
	/**
	 * 功能相关
	 */
	private ImageView oneIcon;
	/**
	 * Package-private so the chain of listeners can show, animate and hide these icons through
	 * their owner references.
	 */
	ImageView twoIcon;
	ImageView threeIcon;
	ImageView fourIcon;
	ImageView fiveIcon;
	/**
	 * Shared by every chain step; each overwrites it with the animation it starts and attaches the
	 * next listener to it.
	 */
	Animation animation;
	private Handler handler = new Handler();
	
	public static SafetyLockIntroFragment newInstance() {
		return new SafetyLockIntroFragment();
	}

	//Creates and returns the view hierarchy associated with the fragment.
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View r = inflater.inflate(R.layout.introduction_item, container, false);
		
		
		functionLayout = (LinearLayout) r.findViewById(R.id.function_layout);
		
		funText=(TextView) r.findViewById(R.id.text_fun);
		desText=(TextView) r.findViewById(R.id.text_des);
		
		funText.setText(R.string.Safety_lock);
		desText.setText(R.string.Safety_lock_des);
		
		lockView = View.inflate(getActivity(), R.layout.safety_lock_introduction_item, null);
		
		oneIcon=(ImageView)lockView.findViewById(R.id.safety_lock_one);
		twoIcon=(ImageView)lockView.findViewById(R.id.safety_lock_two);
		threeIcon=(ImageView)lockView.findViewById(R.id.safety_lock_three);
		fourIcon=(ImageView)lockView.findViewById(R.id.safety_lock_four);
		fiveIcon=(ImageView)lockView.findViewById(R.id.safety_lock_five);
		
		functionLayout.addView(lockView);		
		
		return r;
	}

	//可见时开始启动对应动画，否则隐藏图标
	@Override
	public final void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// lockView is assigned only in onCreateView, so a call made before the view exists does
		// nothing.
		if (lockView != null) {
			if (visible) {
				hideIcons();
				// Cancels animations left from a previous showing so every run starts from the
				// first step.
				oneIcon.clearAnimation();
				twoIcon.clearAnimation();
				threeIcon.clearAnimation();
				fourIcon.clearAnimation();
				fiveIcon.clearAnimation();
				
				
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_scale_in);
				oneIcon.setVisibility(View.VISIBLE);
				oneIcon.startAnimation(animation);
				
				animation.setAnimationListener(new SafetyLockFadeListener(this));
			}else{
				hideIcons();
			}
		}
	}
	
	//隐藏图标
	private void hideIcons(){
		oneIcon.setVisibility(View.INVISIBLE);
		twoIcon.setVisibility(View.INVISIBLE);
		threeIcon.setVisibility(View.INVISIBLE);
		fourIcon.setVisibility(View.INVISIBLE);
		fiveIcon.setVisibility(View.INVISIBLE);
	}

	
	@Override
	public final void onStop() {
		super.onStop();
		handler.removeMessages(0);
	}
}
