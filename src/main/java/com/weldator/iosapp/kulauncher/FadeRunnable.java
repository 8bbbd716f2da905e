/*
 * Runnable that starts the controller's folder close with false, where FadeAnimationListener
 * passes true.
 */
package com.weldator.iosapp.kulauncher;

final class FadeRunnable implements Runnable {
    final HomeFolderController controller;

	FadeRunnable(HomeFolderController folderController) {
        controller = folderController;
	}

	public final void run() {
        HomeFolderController.onFolderCloseStart(controller, false);
	}
}
