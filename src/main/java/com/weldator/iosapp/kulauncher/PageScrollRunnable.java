/*
 * Posted by AppLoader after the first page views are built. It finishes Home when there are no
 * pages; otherwise, in modes 0 and 2, it scrolls to currentPage * pageWidth, shows the scroll
 * view, updates the page indicator, hides the dock and runs the restore-page animation.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

final class PageScrollRunnable implements Runnable {
	final AppLoader loader;
	final Home home;
	final PageScrollView scrollView;
	final int pageWidth;

	PageScrollRunnable(AppLoader loader, Home home, PageScrollView scrollView, int pageWidth) {
		super();
		this.loader = loader;
		this.home = home;
		this.scrollView = scrollView;
		this.pageWidth = pageWidth;
	}

	@Override
	public final void run() {
		int pageCount = home.getPageCount();
		if (pageCount <= 0) {
			home.finish();
		} else {
			switch (loader.mode) {
			 case 0:
	         case 2:
				// Apply new scroll position
				scrollView.scrollTo(loader.currentPage * pageWidth, 0);
				scrollView.setVisibility(View.VISIBLE);
				home.updatePageIndicator();
				home.dock.setVisibility(View.GONE);
				// Run animation
				home.animateRestorePage();
				break;
			 default:
				break;
			}
		}
	}
}
