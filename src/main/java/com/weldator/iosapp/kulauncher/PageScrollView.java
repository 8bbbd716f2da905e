/*
 * Horizontal scroller for the launcher pages. Every intercepted touch event passes through a
 * gesture detector, and a child's touch is taken over only when both the detector and the base
 * class agree. Scroll changes are forwarded to the HomeFolderController (under the condition
 * below) and to an optional listener. scrollTo also records the requested x in lastScrollX.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

public class PageScrollView extends HorizontalScrollView{
	boolean intenseMode = false;

	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	private GestureDetector gestureDetector;

	private HomeFolderController home = null;
	private float lastScrollX;

	public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGesture();
	}

	public PageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGesture();
	}

	public PageScrollView(Context context) {
		super(context);
		initGesture();
	}

	private void initGesture() {
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean handled = super.onInterceptTouchEvent(ev);

		// The detector sees every event, and interception happens only when both it and the
		// superclass return true.
		handled = gestureDetector.onTouchEvent(ev) ? handled : false;

		return handled;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		this.lastScrollX = x;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// The controller is updated on every scroll only when a non-default page effect is chosen
		// or the device counts as high-end.
		if (home != null && (!TransitionSettings.getPageAnim().equals(TransitionSettings.defaultEffect) || DeviceUtils.isHighEndDevice(getContext()))) {
			this.home.updatePageScroll();
		}
		
		if (scrollListener != null)
			scrollListener.onScrollChanged();
	}

	public void setIntenseModeEnabled(boolean enabled) {
		intenseMode = enabled;
	}

	public void setOnScrollChangedListener(
			ViewTreeObserver.OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	public void setHome(HomeFolderController homeController) {
		this.home = homeController;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initGesture passes it to the detector.
	 */
	private GestureDetector.OnGestureListener gestureListener = new PageGestureListener(this);
}
