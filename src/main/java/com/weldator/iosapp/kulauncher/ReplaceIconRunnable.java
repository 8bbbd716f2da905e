/*
 * Replaces one icon with another in a SpringBoardPage's list, then tells the launcher's
 * itemTracker about the old item. If the old icon is no longer in the list, the list is left
 * untouched, but onItemReplaced is still called.
 */
package com.weldator.iosapp.kulauncher;

final class ReplaceIconRunnable implements Runnable {
	final SpringBoardPage page;
	final ItemContainer oldIcon;
	final AppIcon newIcon;

	ReplaceIconRunnable(SpringBoardPage page, ItemContainer oldIcon, AppIcon newIcon) {
		this.page = page;
		this.oldIcon = oldIcon;
		this.newIcon = newIcon;
	}

	@Override
	public final void run() {
		int iconIndex = page.icons.indexOf(this.oldIcon);

		if (iconIndex >= 0) {
			page.icons.set(iconIndex, newIcon);
		}

		HomeFolderController folder = page.home;

		ItemContainer oldItem = this.oldIcon;

		folder.launcher.itemTracker.onItemReplaced(oldItem);
	}
}
