/*
 * Vertical layout of a text header over a GridView that turns a downward drag, begun while the
 * grid is scrolled to its top, into a refresh request. onInterceptTouchEvent records where such a
 * drag starts and takes over the gesture once it passes the touch slop. onTouchEvent then moves
 * between the pull, release and refreshing states and updates the header text.
 */
package com.weldator.themestore.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldator.themestore.R;

/**
 * A GridView under a pull-down header. Dragging the grid down from its top past the header's
 * height and letting go shows the refreshing label and calls the listener's onRefresh; the header
 * stays until onRefreshComplete.
 */
public class PullToRefreshGridView extends LinearLayout {
	/**
	 * PULL until the drag is long enough, RELEASE while letting go would refresh, REFRESHING until
	 * onRefreshComplete.
	 */
	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

	private final TextView header;
	private final GridView gridView;
	private final int headerHeight;
	private final int touchSlop;
	private PullRefreshListener listener;
	private int state = PULL;
	/**
	 * Y of the ACTION_DOWN that began a tracked drag, or -1 when no drag is tracked.
	 */
	private float startY = -1;

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 48 dp in pixels: at density 2.0 the header is 96 px tall.
		headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(View.GONE);
		addView(header, LayoutParams.MATCH_PARENT, headerHeight);
		gridView = new GridView(context);
		addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public View getRefreshableView() {
		return gridView;
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Hides the header; a new pull can start.
	 */
	public void onRefreshComplete() {
		state = PULL;
		header.setVisibility(View.GONE);
	}

	private boolean isAtTop() {
		// A hidden or empty grid has nothing to scroll, so it counts as being at the top.
		if (gridView.getVisibility() != View.VISIBLE || gridView.getChildCount() == 0) {
			return true;
		}
		return gridView.getFirstVisiblePosition() == 0
				&& gridView.getChildAt(0).getTop() >= gridView.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = isAtTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Taken over once a drag begun at the top moves down by more than the slop.
			return startY >= 0 && event.getY() - startY > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING || startY < 0) {
			return startY >= 0;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// half the finger's travel counts, so the header needs a firm pull
			state = (event.getY() - startY) / 2 >= headerHeight ? RELEASE : PULL;
			// With a 96 px header the finger must travel 192 px to reach RELEASE.
			header.setText(state == RELEASE ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			header.setVisibility(View.VISIBLE);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (state == RELEASE && event.getAction() == MotionEvent.ACTION_UP) {
				state = REFRESHING;
				header.setText(R.string.pull_to_refresh_refreshing_label);
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				onRefreshComplete();
			}
			return true;
		}
		return true;
	}
}
