/*
 * Takes vertical drags on the home screen, feeds them to the search panel and snaps the panel when
 * the finger lifts. onInterceptTouchEvent resets the gesture state on each down and passes events
 * to the GestureDetector built around ScrollGestureListener, which gets this view and can set its
 * package fields. Once intercepted is true, onTouchEvent moves the panel step by step. On up or
 * cancel it shows or hides the panel from the velocity and the scroll, or runs a gesture action.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The home screen's root: a vertical drag down on it pulls the search panel (SearchLayout) into
 * view, and a release snaps the panel shown or hidden. ScrollGestureListener decides from the
 * first scroll whether the drag is this view's or its children's.
 */
public class ShowSearcherScrollView extends FrameLayout {
	/**
	 * 0 means the drag is not decided yet, 2 drags the panel and 3 is the drag up that
	 * onTouchEvent turns into a gesture action; reset to 0 on every down and release.
	 */
	int touchState;
	boolean alwaysIntercept;
	/**
	 * True once the gesture belongs to this view; onInterceptTouchEvent returns it and
	 * onTouchEvent refuses events while it is false.
	 */
	boolean intercepted;
	float downX;
	float downY;
	int lastMotionX;
	/**
	 * Y of the previous event: a finger moving from 100 to 130 gives dragBy(-30).
	 */
	int lastMotionY;
	VelocityTracker velocityTracker;
	Scroller scroller;
	/** A second finger took part in the current drag. */
	boolean twoFingers;

	private GestureDetector gestureDetector;
	private SearchPanel panel;
	private SearchBar searchBar;

	public ShowSearcherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A missing id gives null here, and the setCancelListener call below then throws
		// NullPointerException.
		panel = (SearchPanel) findViewById(R.id.searchbar_layout);
		searchBar = (SearchBar) findViewById(R.id.search_bar);
		panel.setCancelListener(new ScrollToStartListener(this));
	}

	/** Pulling is for the plain home screen: not while search shows, a folder is open or icons are edited. */
	private boolean canPull() {
		// Works only inside Home; under any other context this cast throws ClassCastException.
		Home home = (Home) getContext();
		return searchBar.canShowSearcher && !panel.isSearchShown() && !home.touchState.isActive()
				&& !home.iconDragController.isDragging();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Each new gesture starts undecided, so state left over from the previous gesture cannot
		// leak into it.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchState = 0;
			intercepted = false;
			twoFingers = false;
		}
		// While pulling is not allowed no new gesture is tracked, but a gesture already decided
		// still gets its events so it can finish.
		if (!canPull() && touchState == 0) {
			return false;
		}
		gestureDetector.onTouchEvent(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false gives events this view did not claim back to its parents.
		if (!intercepted) {
			return false;
		}
		if (velocityTracker != null) {
			velocityTracker.addMovement(event);
		}
		int y = (int) event.getY();
		// Once a second pointer appears the flag stays set until the next down, so the panel stops
		// following for the rest of the gesture.
		twoFingers |= event.getPointerCount() >= 2;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (touchState == 2 && !twoFingers) {
				panel.dragBy(lastMotionY - y);
			}
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float velocityY = 0;
			if (velocityTracker != null) {
				// 1000 gives pixels per second, the scale of the ±1000 thresholds below.
				velocityTracker.computeCurrentVelocity(1000);
				velocityY = velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
			}
			// Shown when flung down, or when more than half of the bar was pulled into view.
			boolean show = velocityY > 1000 || (velocityY > -1000
					&& ((View) panel).getScrollY() < searchBar.getBottom() / 2);
			// A drag up (state 3), or a two-finger drag, runs the action of the gesture settings.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && (touchState == 3 || twoFingers)) {
				// Such a gesture never shows the panel. With two fingers, state 3 picks
				// workspaceTwoUp and any other state workspaceTwoDown; with one finger it picks
				// appDrawerUp.
				show = false;
				((Home) getContext()).runGestureAction(!twoFingers ? TransitionSettings.appDrawerUp
						: touchState == 3 ? TransitionSettings.workspaceTwoUp : TransitionSettings.workspaceTwoDown);
			}
			// Example: velocity 0, panel scrollY 20 and a bar bottom of 100 give 20 < 50, so state
			// 1. A cancel also snaps, but it never runs an action.
			snapTo(show ? 1 : 0);
			touchState = 0;
			intercepted = false;
			break;
		default:
			break;
		}
		return true;
	}

	/** The drag is this view's from now on: the parents may not take it. */
	final void startVerticalDrag() {
		if (getParent() != null) {
			// Asks every ancestor not to intercept the remaining events of this gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/** Snaps the search panel to state 1 (shown) or 0 (hidden); touches during the 500 ms snap stay here. */
	final void snapTo(int state) {
		// The scroll covers no distance; it only marks a 500 ms window while computeScrollOffset
		// stays true, and the panel does its own moving in scrollToState.
		scroller.startScroll(0, 0, 0, 0, 500);
		panel.scrollToState(state);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Keeps the view redrawing each frame until that window ends.
			postInvalidate();
		}
	}

	static void resetVelocityTracker(ShowSearcherScrollView view) {
		// One tracker per view: it is obtained only when none is held and cleared otherwise, and
		// onTouchEvent recycles it and sets it to null on release.
		if (view.velocityTracker == null) {
			view.velocityTracker = VelocityTracker.obtain();
		} else {
			view.velocityTracker.clear();
		}
	}
}
