/*
 * Chains three steps: scroll to the page that holds the folder, open the folder by its slot on
 * that page, and 500 ms later run RevealFolderRunnable with the hit's placement and holder.
 */
package com.weldator.iosapp.kulauncher;

import android.os.Handler;

/**
 * Reveals a search hit inside a folder that stands on a workspace page: scrolls to the folder's
 * page, opens the folder there, then lets RevealFolderRunnable show the icon.
 */
final class EnterEditModeTask implements Runnable {

	final SearchResultSelectedListener listener;
	final int folderLocation;
	final ItemPlacement target;
	final IconHolder item;

	EnterEditModeTask(SearchResultSelectedListener listener, int folderLocation, ItemPlacement placement, IconHolder holder) {
		this.listener = listener;
		this.folderLocation = folderLocation;
		this.target = placement;
		this.item = holder;
	}

	@Override
	public final void run() {
		Home.scrollToPageThen(listener.home, folderLocation, new Runnable() {
			@Override
			public void run() {
				// The remainder of the stored location is the slot within its page, so location 2
				// * defaultIconCount + 3 opens slot 3.
				listener.home.homeContext.openFolder(folderLocation % ScreenLayout.defaultIconCount, false);
				new Handler().postDelayed(new RevealFolderRunnable(listener, target, item), 500L);
			}
		});
	}
}
