/*
 * When run, passes the stored controller to HomeFolderController.onFolderClosed, so that finishing
 * step can be posted for later.
 */
package com.weldator.iosapp.kulauncher;

/** Ends a folder close that ran without the view animation. */
final class FolderCloseFinishRunnable implements Runnable {

	final HomeFolderController controller;

	FolderCloseFinishRunnable(HomeFolderController folderController) {
		controller = folderController;
	}

	@Override
	public final void run() {
		HomeFolderController.onFolderClosed(controller);
	}
}
