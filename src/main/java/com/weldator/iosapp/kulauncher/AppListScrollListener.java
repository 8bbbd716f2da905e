/*
 * Asks the app management activity to load the icons for the rows now on screen each time list
 * scrolling comes to rest. Scroll position updates during movement are ignored.
 */
package com.weldator.iosapp.kulauncher;

import android.widget.AbsListView;

final class AppListScrollListener implements android.widget.AbsListView.OnScrollListener {

	final ActivityAppManagement activity;
	
	AppListScrollListener(ActivityAppManagement activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView absListView, int i, int j, int k) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			ActivityAppManagement.loadVisibleIcons(activity);
		}
	}
}
