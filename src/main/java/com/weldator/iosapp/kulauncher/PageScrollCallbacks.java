/*
 * Listener contract with four no-argument hooks: scroll start, scroll end, page change and scroll
 * update.
 */
package com.weldator.iosapp.kulauncher;

public interface PageScrollCallbacks {
	void onScrollStart();
	void onScrollEnd();
	void onPageChanged();
	void onScrollUpdate();
}
