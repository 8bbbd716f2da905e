/*
 * Runnable that, when the folder pager has room to move, scrolls it one page in the direction
 * forward selects. It passes callback to the scroll and then clears it, so each assigned callback
 * is used at most once. Any pending launcher index is reset to -1 first.
 */
package com.weldator.iosapp.kulauncher;

final class PageSnapRunnable implements Runnable {
	final HomeFolderController controller;
	public Runnable callback;
	public boolean forward;

	 PageSnapRunnable(HomeFolderController folderController) {
        controller = folderController;
	}

	public final void run() 
    {
		int scrollX = controller.launcher.folderPager.getScrollX();
		// The move must stay inside the end pages. With contentWidth 400 and 5 child pages,
		// forward needs scrollX > 400 and backward needs scrollX < 1200.
		if ((!forward || scrollX > controller.launcher.layoutConfig.contentWidth)
				&& (forward || scrollX < (controller.launcher.folderPages.getChildCount() - 2)
						* controller.launcher.layoutConfig.contentWidth)) {
			if (controller.launcher.pendingIndex.intValue() >= 0)
				controller.launcher.pendingIndex = Integer.valueOf(-1);
			int snapIndex = controller.launcher.folderPager.getScrollX();
			// This is the offset within the current page; for example, scrollX 900 with width 400
			// gives 100.
			int offsetInPage = snapIndex % controller.launcher.layoutConfig.contentWidth;
			if (forward)
				Home.snapFolderPagesBack(controller.launcher, snapIndex, offsetInPage,
						callback);
			else
				controller.launcher.scrollFolderTo(snapIndex, offsetInPage,
						callback);
			callback = null;
		}
	}
}
