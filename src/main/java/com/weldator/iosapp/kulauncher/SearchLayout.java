/*
 * Search panel that slides in from above. A scroll offset of hiddenOffset hides it and 0 shows it,
 * and the view starts hidden. dragBy follows a drag and shows or hides the search from where the
 * scroll ends, while scrollToState uses the Scroller to animate to one end and records the state.
 * computeScroll moves the view on each frame while that animation runs. Showing focuses the edit
 * field, opens the keyboard and shows the result list when there is text; hiding reverses this.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SearchLayout extends RelativeLayout implements SearchPanel {
	private int hiddenOffset;
	private Scroller scroller;

	private SearchBar searchBar;
	SearchList searchList;

	boolean isSearchShown = false;
	private Context context;

	private boolean animating = false;

	public SearchLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SearchLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.context = getContext();

		// Adding 0.5 rounds to the nearest pixel; for example, 20.0 + 44.0 gives 64.
		hiddenOffset = (int) (getResources().getDimension(
				R.dimen.search_top_padding)
				+ getResources().getDimension(R.dimen.search_button_height) + 0.5f);

		scroller = new Scroller(context);

		{
			final int offset = hiddenOffset;

			if (com.e.c.a.a_2.a) {
				com.e.c.a.a_2.a(this).a(offset);
			} else {
				setScrollY(offset);
			}
		}
	}

	@Override
	public void computeScroll() {
		// Steps the animation started in scrollToState and asks for a new frame until the Scroller
		// finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());

			postInvalidate();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		searchBar = (SearchBar) findViewById(R.id.search_bar);
		searchList = (SearchList) findViewById(R.id.search_list);
	}

	@Override
	public final void dragBy(int dy) {
		int oldScrollY = getScrollY();
		int newScrollY = oldScrollY + dy;

		// When fully shown (scrollY 0), only a positive dy moves the panel. A negative offset
		// snaps back to 0, and an upward drag past 0 is clamped: scrollY 30 with dy -50 becomes dy
		// -30 and ends at 0.
		if (oldScrollY == 0) {
			if (dy <= 0) {
				return;
			}
		} else if (oldScrollY < 0) {
			dy = -oldScrollY;
		} else if (dy < 0 && newScrollY < 0) {
			dy = -oldScrollY;
		}
		scrollBy(0, dy);
		animating = true;
		// Shows or hides the search from the new position but leaves isSearchShown unchanged; only
		// scrollToState sets it.
		if (getScrollY() > 0) {
			hideSearch();
		} else {
			showSearch();
		}
	}

	@Override
	public final void scrollToState(int i) {
		int oldScrollY = getScrollY();
		// XOR with 1 maps state 0 to the target hiddenOffset and state 1 to 0. With hiddenOffset
		// 64 and scrollY 20, state 1 gives dy -20 over 500 ms. Values other than 0 or 1 give other
		// targets.
		int dy = i ^ 1;

		dy = hiddenOffset * dy - oldScrollY;
		scroller.startScroll(0, oldScrollY, 0, dy, 500);

		invalidate();

		if (i == 0) {
			isSearchShown = false;
			hideSearch();
		} else {
			isSearchShown = true;
			showSearch();
		}
		animating = false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (searchList != null && searchBar.getTextTrimLength() > 0) {
			// Fades the result list as the panel scrolls up: t 32 of 64 gives alpha 127, and t 0
			// gives 255.
			final int alpha = (int) ((1.0f - (float) t / (float) hiddenOffset) * 255.0f);
			searchList.setAlpha(alpha);
		}
	}

	@Override
	public final boolean isSearchShown() {
		return isSearchShown;
	}

	private void showSearch() {
		final SearchBar searchBar = this.searchBar;
		searchBar.setFocusable(true);
		searchBar.searchEdit.requestFocus();
		searchBar.showKeyboard();

		// The list appears only when the query has text other than whitespace.
		if (searchBar.getTextTrimLength() > 0){
			searchList.setVisibility(VISIBLE);
		}

		searchList.setScrollMode(false);
	}

	private void hideSearch() {
		final SearchBar searchBar = this.searchBar;

		searchBar.setFocusable(false);
		searchBar.hideKeyboard();
		searchList.setVisibility(GONE);
	}

	@Override
	public void setCancelListener(OnClickListener doneListener) {
		searchBar.setCancelListener(doneListener);
	}
}
