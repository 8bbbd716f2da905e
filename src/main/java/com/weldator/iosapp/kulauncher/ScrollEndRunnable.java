package com.weldator.iosapp.kulauncher;

/**
 * Calls onFolderOpened in a fixed direction so it can be posted outside an animation.
 */
final class ScrollEndRunnable implements Runnable {
    final HomeFolderController controller;
    final boolean reverse;

	 ScrollEndRunnable(HomeFolderController folderController, boolean flag) 
     {
        controller = folderController;
        reverse = flag;
     }

	 public final void run() 
     {
		 HomeFolderController.onFolderOpened(controller, reverse);
     }
	 
}
