/*
 * Full-screen system-alert overlay that lets the user drag the lock screen pager up from the
 * camera icon to open the camera. dispatchTouchEvent decides on each DOWN whether the gesture goes
 * to the children or to the drag logic in onTouchEvent. It uses ready and dragging as shared
 * state, which the page listener also resets. On release onTouchEvent plays a bounce hint, a
 * slide-out to the camera, or a slide-back, and their listeners message the handler. The camera
 * drag is disabled while a password is set.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;

public final class SlideUnlockLayout extends FrameLayout {

	/**
	 * Added, scaled by threshold, to the drag distance when deciding whether a release opens the
	 * camera; a negative value counts toward upward travel.
	 */
	float									flingVelocity;
	/**
	 * True when the next DOWN may start a drag; a DOWN outside the camera area clears it for the
	 * rest of that gesture, and UP or CANCEL sets it again.
	 */
	boolean									ready;
	View									slideContent;
	Activity								hostActivity				= null;
	WindowManager							windowManager				= null;
	WindowManager.LayoutParams				layoutParams				= new WindowManager.LayoutParams();
	/**
	 * True while a drag that began on the camera icon is in progress; content only moves while it
	 * is set.
	 */
	boolean									dragging;
	private GestureDetector					gestureDetector;
	/**
	 * Weight given to flingVelocity in the open-camera test.
	 */
	private final float						threshold					= 0.3f;
	/**
	 * Largest upward distance in pixels reached in the current drag, used to tell a tap from a
	 * pull.
	 */
	private int								dragOffset;
	private GestureDetector.OnGestureListener	gestureListener				= new SlideGestureListener(
																				this);
	private View							hintView;
	/**
	 * Y of the DOWN that began the drag; all offsets are measured from it.
	 */
	private int								startY;
	/**
	 * Set by any MOVE during a drag and never cleared in this class, so after the first pull a
	 * short release takes the slide-back branch rather than the bare reset.
	 */
	private boolean							hasPulled;
	private ImageView						cameraIcon;
	/**
	 * Takes 200 to launch the camera and 201 to reset the content.
	 */
	public Handler							handler						= new SlideUnlockHandler(
																				this);

	public SlideUnlockLayout(final Context context) {
		super(context);
		this.windowManager = (WindowManager) context
				.getSystemService("window");
		// Makes the view a system alert window when it is added through windowManager.
		this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		this.layoutParams.flags |= 0x00480000;
		// The hardware acceleration window flag only exists from API 11.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		}
		this.layoutParams.format = PixelFormat.RGBA_8888;
		this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Starts true so the first DOWN is tested against the camera area.
		this.ready = true;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Built on attach, so onTouchEvent needs the view attached before it runs.
		this.gestureDetector = new GestureDetector(this.getContext(),
				this.gestureListener);
	}

	/**
	 * Any removal failure is swallowed, and the fields are nulled either way, so a second call
	 * only hits the catch.
	 */
	public final void removeFromWindow() {
		try {
			this.windowManager.removeView(this);
		} catch (final Exception e) {

		}
		this.windowManager = null;
		this.layoutParams = null;
		this.hostActivity = null;
	}

	@Override
	public final boolean dispatchTouchEvent(final MotionEvent event) {
		boolean bln = false;
		// The camera icon is looked up on the first touch and cached; if a password is set, it is
		// hidden at that point.
		if (this.cameraIcon == null) {
			this.cameraIcon = (ImageView) this
					.findViewById(R.id.lockscreen_camera_image);
			if (this.cameraIcon != null
					&& PasswordSetting.hasPassword(this.getContext())) {
				this.cameraIcon.setVisibility(View.GONE);
			}
		}

		// Without a camera icon the layout acts as a plain FrameLayout.
		if (this.cameraIcon == null) {
			bln = super.dispatchTouchEvent(event);
		} else {
			if (this.hintView == null) {
				this.hintView = this.findViewById(R.id.slide_hint);
			}

			if (this.slideContent == null) {
				this.slideContent = (ViewPager) this
						.findViewById(R.id.lockscreen_view_pager);
			}

			// A DOWN inside the icon's bounds, grown by 20 px on each side, with no password
			// starts a drag; for example an icon spanning x 100 to 160 accepts x from 80 to 180.
			if (event.getAction() == MotionEvent.ACTION_DOWN && this.ready) {
				final Rect cameraBounds = new Rect();
				this.cameraIcon.getGlobalVisibleRect(cameraBounds);
				cameraBounds.right += 20;
				cameraBounds.left -= 20;
				cameraBounds.top -= 20;
				cameraBounds.bottom += 20;
				if (cameraBounds.contains((int) event.getX(),
						(int) event.getY())
						&& !PasswordSetting.hasPassword(this.getContext())) {
					this.ready = true;
					this.dragging = true;
					this.startY = (int) event.getY();
					this.hintView.requestLayout();
					this.dragOffset = 0;
				} else {
					this.ready = false;
					this.dragging = false;
				}
			}

			// Not ready: children get the events, and UP or CANCEL re-arms ready. Ready but not
			// dragging: nothing handles the event. Dragging: events go to onTouchEvent.
			if (!this.ready) {
				if (event.getAction() == MotionEvent.ACTION_CANCEL
						|| event.getAction() == MotionEvent.ACTION_UP) {
					this.dragging = false;
					this.ready = true;
				}
				bln = super.dispatchTouchEvent(event);
			} else if (!this.dragging) {
				bln = false;
			} else {
				this.onTouchEvent(event);
				bln = true;
			}
		}
		return bln;
	}

	@Override
	public final boolean onKeyDown(final int keycode, final KeyEvent event) {
		// Reports every key as handled.
		return true;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		boolean bln = false;
		this.gestureDetector.onTouchEvent(event);
		if (this.dragging) {
			bln = true;
			final int y = (int) event.getY();
			final int vh = this.getHeight();
			// Upward moves only, since downward is clamped to 0: for example startY 900 and y 700
			// give -200, and y 950 gives 0.
			int slidingHeight = y - this.startY;
			if (slidingHeight > 0) {
				slidingHeight = 0;
			}
			if (slidingHeight < 0) {
				// Keeps the maximum upward distance, so -200 followed by -120 leaves 200.
				this.dragOffset = this.dragOffset > slidingHeight * -1 ? this.dragOffset
						: slidingHeight * -1;
			}
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					this.hasPulled = true;
					// Moves the pager by laying it out directly at the offset, keeping its full
					// height vh.
					this.slideContent.layout(0, slidingHeight,
							this.slideContent.getWidth(), slidingHeight + vh);

					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// 拖动距离很小时，播放上下弹跳的提示动画
					if (this.dragOffset <= 50 && y - this.startY <= 30) {
						// Four steps, up 80 and down 80 over 400 ms, then up 40 and down 40 over
						// 200 ms, end back at the start after 600 ms; the listener then resets the
						// content.
						AnimationSet animationSet = null;
						final TranslateAnimation translateAnimation1 = new TranslateAnimation(
								0, 0, 0, -80);
						translateAnimation1.setDuration(200);
						translateAnimation1
								.setInterpolator(new DecelerateInterpolator());
						final TranslateAnimation translateAnimation2 = new TranslateAnimation(
								0, 0, 0, 80);
						translateAnimation2.setDuration(200);
						translateAnimation2.setStartOffset(200);
						translateAnimation2
								.setInterpolator(new AccelerateInterpolator());
						final TranslateAnimation translateAnimation3 = new TranslateAnimation(
								0, 0, 0, -40);
						translateAnimation3.setDuration(100);
						translateAnimation3.setStartOffset(400);
						translateAnimation3
								.setInterpolator(new DecelerateInterpolator());
						final TranslateAnimation translateAnimation4 = new TranslateAnimation(
								0, 0, 0, 40);
						translateAnimation4.setDuration(100);
						translateAnimation4.setStartOffset(500);
						translateAnimation4
								.setInterpolator(new AccelerateInterpolator());
						animationSet = new AnimationSet(true);
						animationSet.addAnimation(translateAnimation1);
						animationSet.addAnimation(translateAnimation2);
						animationSet.addAnimation(translateAnimation3);
						animationSet.addAnimation(translateAnimation4);

						animationSet
								.setAnimationListener(new SlideEndAnimationListener(
										this));
						this.slideContent.startAnimation(animationSet);
					} else {

						// 如果上拉距离达到 threshold，就播放动画直接切换到摄像机
						if ((int) (this.threshold * this.flingVelocity + slidingHeight)
								* -1 > vh * 0.5) {
							// Opens when 0.3 of flingVelocity plus the drag passes half the
							// height: vh 1600, slidingHeight -600 and flingVelocity -800 give 840
							// > 800, so the content travels the remaining 1000 px up.
							final TranslateAnimation translateAnimation = new TranslateAnimation(
									0, 0, 0, -1 * vh - slidingHeight);
							// 2 s per full screen of remaining distance: 1000 px of 1600 gives
							// 1250 ms.
							final long fdown = (long) ((vh + slidingHeight) * 2
									/ (float) vh * 1000);
							long fup = 0;
							// A fling gives a speed-based time: -1000 / -800 * 100 = 125 ms; when
							// it beats fdown, the average (125 + 1250) / 2 = 687 ms is used.
							if (this.flingVelocity < 0) {
								fup = (long) (((vh + slidingHeight) * -1 / this.flingVelocity) * 100);
							}

							long animationTime = 0;
							if (this.flingVelocity < 0 && fdown > fup) {
								animationTime = (fup + fdown) / 2;
							} else {
								animationTime = fdown;
							}
							// A negative duration is clamped to 0.
							animationTime = animationTime < 0 ? 0
									: animationTime;
							translateAnimation.setDuration(animationTime);
							// Without fillAfter the content returns to its laid-out position when
							// the animation ends.
							translateAnimation.setFillAfter(false);
							translateAnimation
									.setAnimationListener(new CameraLaunchAnimationListener(
											this));
							translateAnimation
									.setInterpolator(new DecelerateInterpolator());
							this.slideContent.startAnimation(translateAnimation);
						} else if (this.hasPulled) {
							// Slides back down by the pulled distance at 2 s per screen; -400 of
							// 1600 gives 500 ms, then message 201 resets the content.
							final TranslateAnimation translateAnimation = new TranslateAnimation(
									0, 0, 0, (-1 * slidingHeight));
							long animationDuration = (long) ((-1 * slidingHeight)
									* 2 / (float) vh * 1000);
							animationDuration = animationDuration >= 0 ? animationDuration
									: 0;
							translateAnimation.setDuration(animationDuration);
							translateAnimation.setFillAfter(false);
							translateAnimation
									.setInterpolator(new DecelerateInterpolator());
							translateAnimation
									.setAnimationListener(new SlideResetAnimationListener(
											this));
							this.slideContent.startAnimation(translateAnimation);
						} else {
							// With no pull at all, the content is reset at once.
							this.handler.sendEmptyMessage(201);
						}
					}
					// Each UP or CANCEL ends the drag, so the next DOWN is evaluated again in
					// dispatchTouchEvent.
					this.dragging = false;
					break;
				default:
					break;
			}
		}
		return bln;
	}

	@Override
	public final void onWindowFocusChanged(final boolean focused) {
		// With a password set, losing focus collapses the status bar through the hidden
		// StatusBarManager by reflection: collapse up to API 16 and collapsePanels from 17. Any
		// failure is only logged.
		if (PasswordSetting.hasPassword(this.getContext()) && !focused) {
			try {
				final Object statusbarService = getContext().getSystemService("statusbar");
				final Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
				if(android.os.Build.VERSION.SDK_INT <= 16) {
					final Method collapse = statusbarManager.getMethod("collapse");
					collapse.setAccessible(true);
					collapse.invoke(statusbarService);
				} else{
					final Method collapse = statusbarManager.getMethod("collapsePanels");
					collapse.setAccessible(true);
					collapse.invoke(statusbarService);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
}
