/*
 * Click handler that snaps its ShowSearcherScrollView back to position 0, whichever view was
 * clicked.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

final class ScrollToStartListener implements View.OnClickListener {
	final ShowSearcherScrollView scrollView;

	ScrollToStartListener(ShowSearcherScrollView view) {
		scrollView = view;
	}

	@Override
	public final void onClick(View unused) {
		this.scrollView.snapTo(0);
	}
}
