/*
 * Full-screen overlay view for its own system window. The constructor sizes it to match its
 * parent, adds an empty ImageView child and prepares window parameters, whose position and size
 * FloatingButton sets to zero. Touches get plain FrameLayout handling unless dragging is set. In
 * that mode the first move records a start point and the next move removes the overlay from the
 * window manager and leaves the mode, while up and outside events clear the start point.
 */
package com.weldator.iosapp.lockscreen.floatwnd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Field;

public final class DragHandleView extends FrameLayout {

	/**
	 * The value -1 means no start point is recorded; a move seen in that state only records one.
	 */
	private float downX = -1;
	private float downY = -1;
	private boolean dragging;
	private Context context;
	private ImageView imageView;
	private WindowManager windowManager;
	/**
	 * Package-visible so FloatingButton can set the overlay's position and size.
	 */
	WindowManager.LayoutParams layoutParams;

	public DragHandleView(Context context) {
		super(context);
		this.context = context;
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		} else {
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
		}
		this.setLayoutParams(params);
		imageView = new ImageView(context);
		this.addView(imageView);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		SharedPreferences preferences = FloatWndPrefs.getPrefs(this.context);
		preferences.getInt("touchable_area_gravity", 1);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		// The overlay takes no key focus, touches outside it reach the windows behind, and layout
		// uses full-screen coordinates.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (!dragging) {
			ret = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            downX = event.getX();
	            break;
	        case MotionEvent.ACTION_UP: // 放开
	            /**
	             * 获取系统状态栏高度
	             */
	        	try {
	        		// Any failure in this reflective lookup is swallowed, so the up event still
	        		// clears the start point.
	        		Class<?> c;
					c = Class.forName("com.android.internal.R$dimen");
					Object obj = c.newInstance();
					Field field = c.getField("status_bar_height");
	        		int x = Integer.parseInt(field.get(obj).toString());
	        		getResources().getDimensionPixelSize(x);
	        	} catch (Exception e) {
	        	}
	        	
	            downX = -1;
	            downY = -1;
	            break;
	        case MotionEvent.ACTION_MOVE: // 滑动
	            if (downX == -1) {
	                downX = event.getX();
	                break;
	            }
	            float currentX = event.getX();
	            // Only a view that is attached to a window is removed.
	            if (getParent() != null) {
					windowManager.removeViewImmediate(this);
				}
	            dragging = false;
                downX = -1;
                downY = -1;
	            break;
	        case MotionEvent.ACTION_OUTSIDE:
	            downX = -1;
	            downY = -1;
	            break;
	        }
			// Every event still reaches FrameLayout handling, so press and click behaviour is kept
			// in dragging mode.
			ret = super.onTouchEvent(event);
		}
		return ret;
	}

}
