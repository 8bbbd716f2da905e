/*
 * Runnable that moves a drag to the previous or next home page, as chosen by forward, when a page
 * exists in that direction. Any pending icon slot is removed and reset to -1 first. The callback
 * is passed on once and then cleared.
 */
package com.weldator.iosapp.kulauncher;

final class ScrollSettleRunnable implements Runnable {
    final HomeFolderController controller;
	public Runnable callback;
	public boolean forward;
	 ScrollSettleRunnable(HomeFolderController folderController) {
        controller = folderController;
	}
	 
	public final void run() {
		int i = controller.launcher.scrollView.getScrollX();
		// With pageWidth 480 and 5 children, forward needs scrollX > 480 and backward needs
		// scrollX < 1440, so the end children are never targets.
		if ((!forward || i > controller.launcher.pageWidth) && (forward
				|| i < (controller.launcher.pageContainer.getChildCount() - 2) * controller.launcher.pageWidth)) {
			if (controller.launcher.pendingIndex.intValue() >= 0) {
				controller.launcher.getCurrentPage().removeIcon(
						controller.launcher.pendingIndex.intValue());
				controller.launcher.pendingIndex = Integer.valueOf(-1);
			}
			if (forward)
				Home.dragToPreviousPage(controller.launcher, callback);
			else
				Home.dragToNextPage(controller.launcher, callback);
			callback = null;
		}
	}
}
