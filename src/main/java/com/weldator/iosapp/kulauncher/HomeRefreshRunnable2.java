package com.weldator.iosapp.kulauncher;

/**
 * Wraps closeFolder so it can be posted or delayed as a Runnable.
 */
final class HomeRefreshRunnable2 implements Runnable {
    final HomeFolderController controller;

	HomeRefreshRunnable2(HomeFolderController folderController) {
        controller = folderController;
	}

	public final void run() {
        controller.closeFolder();
	}
}
