/*
 * Runnable that asks the controller's preview page to validate for the clock against the preview
 * bounds, and does nothing while either of them is null.
 */
package com.weldator.iosapp.kulauncher;

final class ClockValidateRunnable implements Runnable {
    final HomeFolderController controller;

	 ClockValidateRunnable(HomeFolderController folderController) {
        controller = folderController;
	}

	public final void run() {
        if(controller.previewPage != null && controller.previewBounds != null)
            controller.previewPage.validateForClock(controller.previewBounds);
	}	
}
