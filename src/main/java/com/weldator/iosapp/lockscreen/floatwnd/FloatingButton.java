/*
 * Shows a draggable floating button in a system overlay window. The constructor loads the icon
 * style from preferences, sizes the window to it and places it at the bottom centre. show()
 * restores a saved position and attaches or updates the window, and hide() saves the position and
 * detaches it. Touches move the window with the finger; after a real drag a glide velocity is
 * chosen, and FloatingHandler moves the window by it until an edge, then fades the icon to dim.
 * The alpha, velocity and layout fields are shared with that handler, which changes them directly.
 */
package com.weldator.iosapp.lockscreen.floatwnd;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.weldator.iosapp.lockscreen.SettingsActivity;

public final class FloatingButton extends ImageView {
	
	/**
	 * Message codes that FloatingHandler matches by their numeric values 200 to 204.
	 */
	private final int MSG_MOVE = 200;
	private final int MSG_FADE_IN = 201;
	private final int MSG_SHOW = 202;
	private final int MSG_HIDE_DELAY = 203;
	private final int MSG_FADE_OUT = 204;
	/**
	 * Fully opaque while touched or just shown; 0x88 (136) is the resting dim level.
	 */
	private final int OPAQUE_ALPHA = 255;
	private final int DIM_ALPHA = 0x88;
	private KeyguardManager keyguardManager;

	/**
	 * Glide step in pixels per handler message, 12 dp scaled by density, e.g. 24 px at density
	 * 2.0.
	 */
	private int speed;
	int screenWidth;
	int alpha = OPAQUE_ALPHA;
	/**
	 * During a drag this holds the last per-move displacement; on release it is replaced by the
	 * glide step for each handler tick.
	 */
	float velocityX;
	float velocityY;
	int screenHeight;
	int iconWidth;
	int iconHeight;
	
	Context context;
	/**
	 * Touch point inside the view at press; subtracting it from raw coordinates keeps that same
	 * point under the finger.
	 */
	private float downX;
	private float downY;
	private float rawX;
	private float rawY;
	/**
	 * Screen position at press, used only to decide when the touch has travelled far enough to
	 * count as a drag.
	 */
	private float startRawX;
	private float startRawY;

	private Handler handler;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	private DragHandleView dragOverlay;
	
	/**
	 * Set once the finger moves more than 25 px on either axis; FloatingHandler glides only while
	 * it is true.
	 */
	boolean moved;

	public FloatingButton(Context context) {
		super(context);
		this.context = context;
		dragOverlay = new DragHandleView(this.context);
		float densityScale = context.getResources().getDisplayMetrics().density;
		speed = (int) (12 * densityScale);
		screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
		int resourceId = FloatWndPrefs.getFloatWndStyle(this.context);
		// The stored style indexes SettingsActivity.resourceIds, and the window takes that
		// drawable's intrinsic size, so the drawable must exist.
		this.setImageResource(SettingsActivity.resourceIds[resourceId]);
		iconWidth = getDrawable().getIntrinsicWidth();
		iconHeight = getDrawable().getIntrinsicHeight();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.width = iconWidth;
		layoutParams.height = iconHeight;
		keyguardManager =(KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);  
		if (dragOverlay != null) {
			DragHandleView dragHandle = this.dragOverlay;
			dragHandle.layoutParams.x = 0;
			dragHandle.layoutParams.y = 0;
			dragHandle.layoutParams.width = 0;
			dragHandle.layoutParams.height = 0;
		}
		// Keyguard and screen state are read once here, so later changes do not affect the flags.
		boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
		PowerManager powerMgr = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
		boolean screenOn = powerMgr.isScreenOn();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.format = PixelFormat.RGBA_8888;

		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Flags and format are reassigned from scratch, discarding the earlier set.
		// ALT_FOCUSABLE_IM returns only when run_assist is off, input is not restricted by the
		// keyguard and the screen is on.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (!FloatWndPrefs.getPrefs(context).getBoolean("run_assist", false)
				&& !locked && screenOn) {
        	layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
		// A value of -1 leaves screen brightness to the system rather than overriding it.
		layoutParams.screenBrightness = -1.0f;
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Starts centred and flush with the bottom, e.g. a 1080 px wide screen with a 120 px icon
		// gives x = 480 and y = height - 120.
		layoutParams.x = (metrics.widthPixels - iconWidth) / 2;
		layoutParams.y = (metrics.heightPixels - iconHeight);
		handler = new FloatingHandler(this);
		
		this.setOnClickListener(new FloatingButtonClickListener(this));
		
		this.setOnLongClickListener(new FloatingButtonLongClickListener(this));
	}

	/**
	 * FloatingHandler changes alpha directly and then calls this to apply it.
	 */
	final void applyAlpha() {
		this.getDrawable().setAlpha(alpha);
	}

	final void setDrawableAlpha(int alpha) {
		this.alpha = alpha;
		this.applyAlpha();
	}

	/**
	 * Cancels the pending delayed-hide, fade-out and show messages, so a fade already running
	 * cannot detach the window after it is shown again.
	 */
	public final void show() {
		int backflag = layoutParams.flags;
		handler.removeMessages(MSG_HIDE_DELAY);
		handler.removeMessages(MSG_FADE_OUT);
		handler.removeMessages(MSG_SHOW);
		layoutParams.flags = backflag;
		SharedPreferences prefs = FloatWndPrefs.getPrefs(context);
		int x = prefs.getInt("float_wnd_pos_x", -1);
		int y = prefs.getInt("float_wnd_pos_y", -1);
		// The default of -1 means no saved position, which keeps the current coordinates.
		if (x >= 0 && y >= 0) {
			layoutParams.x = x;
			layoutParams.y = y;
		}
		int resourceId = FloatWndPrefs.getFloatWndStyle(context);
		this.setImageResource(SettingsActivity.resourceIds[resourceId]);
		this.setDrawableAlpha(DIM_ALPHA);
		// Adds the window only when it is not already attached, so it is never added twice.
		if (!updateLayoutIfAttached()) {
			windowManager.addView(this, layoutParams);
		}
	}

	/**
	 * The position is saved before detaching so the next show() returns to the same spot.
	 */
	public final void hide() {
		handler.removeMessages(MSG_HIDE_DELAY);
		handler.removeMessages(MSG_FADE_OUT);
		handler.removeMessages(MSG_SHOW);
		FloatWndPrefs.setFloatWndPosX(context, layoutParams.x);
		FloatWndPrefs.setFloatWndPosY(context, layoutParams.y);
		if (this.getParent() != null) {
			windowManager.removeView(this);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// A press resets drag state and turns the icon fully opaque.
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			rawX = event.getRawX();
			rawY = event.getRawY();
			startRawX = rawX;
			startRawY = rawY;
			moved = false;
			velocityX = 0;
			velocityY = 0;
			setDrawableAlpha(OPAQUE_ALPHA);
			updateLayoutIfAttached();
			break;
		// A release only starts a glide after a real drag; a tap leaves the position unchanged.
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			if (moved) {
				float absX = Math.abs(velocityX);
				float absY = Math.abs(velocityY);
				// Example with speed 24, screen width 1080, icon 120 and x = 100: distLeft 100 is
				// smaller than distRight 860 and than the vertical distances, so velocityX = -48/3
				// = -16.
				if (absX < 8 && absY < 8) {
					// Too slow to fling: glide towards the nearest screen edge
					int distLeft = layoutParams.x;
					int distRight = screenWidth - layoutParams.x - this.iconWidth;
					int distTop = layoutParams.y;
					int distBottom = screenHeight - layoutParams.y - this.iconHeight;
					if (distTop < distBottom && distTop < distLeft && distTop < distRight) {
						velocityX = 0;
						velocityY = -(speed * 2) / 3;
					} else if (distBottom < distTop && distBottom < distLeft && distBottom < distRight) {
						velocityX = 0;
						velocityY = (speed * 2) / 3;
					} else if (distLeft < distRight) {
						velocityX = -(speed * 2) / 3;
						velocityY = 0;
					} else {
						velocityX = (speed * 2) / 3;
						velocityY = 0;
					}
				} else {
					// The dominant axis is set to plus or minus speed and the other scales in
					// proportion, e.g. velocity (30, -10) with speed 24 becomes (24, -8).
					if (absX > absY) {
						if (velocityX > 0) {
							velocityX = speed;
							velocityY = (velocityY * speed) / absX;
						} else {
							velocityX = 0 - speed;
							velocityY = (velocityY * speed) / absX;
						}
					} else {
						if (velocityY > 0) {
							velocityX = (velocityX * speed) / absY;
							velocityY = speed;
						} else {
							velocityX = (velocityX * speed) / absY;
							velocityY = 0 - speed;
						}
					}
				}
				// Starts the glide loop that FloatingHandler runs through MSG_MOVE.
				handler.sendEmptyMessage(MSG_MOVE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			rawY = event.getRawY();
			// The window follows the finger minus the press offset, e.g. rawX 520 with downX 20
			// gives x = 500, and a previous x of 490 gives velocityX 10.
			int lastX = (int) (rawX - downX);
			int lastY = (int) (rawY - downY);
			velocityX = lastX - layoutParams.x;
			velocityY = lastY - layoutParams.y;
			layoutParams.x = lastX;
			layoutParams.y = lastY;
			updateLayoutIfAttached();
			if (!moved) {
				float tx = rawX - startRawX;
				float ty = rawY - startRawY;
				// Once set, moved stays true until the next press.
				if (Math.abs(tx) > 25 || Math.abs(ty) > 25)
					moved = true;
			}
			break;
		}
		// Passing every event on lets the click and long-click listeners from the constructor
		// receive them.
		return super.onTouchEvent(event);
	}

	/**
	 * Returns true only when attached and the update succeeds; any window-manager exception yields
	 * false, which ends FloatingHandler's fade loops and makes show() add the view.
	 */
	final boolean updateLayoutIfAttached() {
		try {
			if (this.getParent() != null) {
				windowManager.updateViewLayout(this, this.layoutParams);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
