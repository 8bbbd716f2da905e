/*
 * Holds a folder controller and, when run, only calls its closeFolder, so the close can be queued
 * on a Handler and happen after the current work.
 */
package com.weldator.iosapp.kulauncher;

/**
 * Wraps closeFolder so it can be posted or delayed as a Runnable.
 */
final class CloseFolderRunnable implements Runnable {
    final HomeFolderController controller;

	CloseFolderRunnable(HomeFolderController folderController) {
        controller = folderController;
	}

	public final void run() {
        controller.closeFolder();
	}
}
