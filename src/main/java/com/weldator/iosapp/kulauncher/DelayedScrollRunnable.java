package com.weldator.iosapp.kulauncher;

/**
 * Runs onFolderOpenAnimationEnd with false as the last argument, unlike ScrollAnimationListener, which
 * passes true.
 */
final class DelayedScrollRunnable implements Runnable {
	final HomeFolderController controller;
	final boolean reverse;
	final ItemContainer folderInfo;

	DelayedScrollRunnable(HomeFolderController folderController, boolean flag,
			ItemContainer container) {
		controller = folderController;
		reverse = flag;
		folderInfo = container;
	}

	public final void run() {
		HomeFolderController.onFolderOpenAnimationEnd(controller, reverse, folderInfo, false);
	}
}
