/*
 * Draws the dragged icon's bitmap on a full-size view above the workspace, at the finger position
 * plus the offset taken when the drag began. startDrag lifts an icon, and moveTo follows the
 * finger unless settling holds it still. animateTo runs a 200 ms glide; when it ends, all drag
 * state is cleared and the callback receives the icon. Other classes set dragState, and this class
 * only clears it.
 */
package com.weldator.iosapp.kulauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

/**
 * The layer over the workspace that carries a dragged icon: the icon follows the finger, and on a
 * drop it glides to its slot and the ItemCallback places it. dragState 5 marks a drop that waits
 * for a folder animation.
 */
public class DragLayer extends View {

	public AppIcon draggedIcon;
	/** The folder the dragged icon was taken from, if any. */
	public AppIcon dragSource;
	public View draggedView;
	public ScreenLayout layoutConfig;
	public int dragState;
	public boolean settling;

	private boolean dragging;
	private final Point dragPoint = new Point();
	private int offsetX, offsetY;
	private float iconX, iconY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public DragLayer(Context context) {
		super(context);
		draggedView = this;
	}

	/** Lifts the icon whose top-left is at (left, top) while the finger is at (touchX, touchY). */
	public final void startDrag(AppIcon icon, int left, int top, int touchX, int touchY) {
		draggedIcon = icon;
		// The offsets keep the grab point. An icon left of 100 with the finger at 130 gives
		// offsetX -30, so a finger at 200 puts the icon at 170.
		offsetX = left - touchX;
		offsetY = top - touchY;
		dragState = 0;
		settling = false;
		dragging = true;
		setDragPoint(touchX, touchY);
		invalidate();
	}

	/** The dragged icon holds still over a target that turns into a folder; moves are ignored. */
	public final void startDrag() {
		settling = true;
		invalidate();
	}

	/** The dragged icon follows the finger again. */
	public final void stopDrag() {
		settling = false;
		invalidate();
	}

	public final boolean isDragging() {
		return dragging;
	}

	public final boolean isSettling() {
		return settling;
	}

	public final AppIcon getDraggedIcon() {
		return draggedIcon;
	}

	public final void setDragPoint(int x, int y) {
		dragPoint.set(x, y);
		iconX = x + offsetX;
		iconY = y + offsetY;
	}

	public final Point getDragPoint() {
		// Returns a copy, so callers cannot move the stored point.
		return new Point(dragPoint);
	}

	/** Left edge of the dragged icon. */
	public final int getDragOffset() {
		return (int) iconX;
	}

	public final void moveTo(int x, int y) {
		if (settling)
			return;
		setDragPoint(x, y);
		invalidate();
	}

	/** Glides the icon to (x, y), then hands it to the callback and ends the drag. */
	public final void animateTo(final int x, final int y, final ItemCallback callback) {
		// The icon is captured now because the end listener clears draggedIcon before it calls the
		// callback.
		final AppIcon icon = draggedIcon;
		final float fromX = iconX, fromY = iconY;
		settling = true;
		ValueAnimator anim = ValueAnimator.ofFloat(0F, 1F);
		anim.setDuration(200L);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				float f = (Float) a.getAnimatedValue();
				// A linear blend from the start position: at f 0.5, moving from x 100 to 300, the
				// icon is at 200.
				iconX = fromX + (x - fromX) * f;
				iconY = fromY + (y - fromY) * f;
				invalidate();
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				// All state is cleared before the callback runs, so a drag the callback starts is
				// not wiped afterwards.
				settling = false;
				dragging = false;
				draggedIcon = null;
				dragSource = null;
				invalidate();
				if (callback != null)
					callback.onItemReady(icon);
			}
		});
		anim.start();
	}

	/**
	 * Clears the hover state (dragState 5 = over a folder); the drag goes on. HomeFolderController
	 * calls it on every move that leaves an icon (resetIconState).
	 */
	public final void reset() {
		dragState = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		AppIcon icon = draggedIcon;
		// Nothing is drawn once the drag has ended or the bitmap has been recycled.
		if ((dragging || settling) && icon != null && icon.icon != null && !icon.icon.isRecycled())
			canvas.drawBitmap(icon.icon, iconX, iconY, paint);
	}
}
