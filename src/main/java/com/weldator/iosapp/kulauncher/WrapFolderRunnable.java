/*
 * Runnable that wraps the folder's AnimatedIcon renderer in a BoundIconRenderer and animates it to
 * the folder's next page.
 */
package com.weldator.iosapp.kulauncher;

final class WrapFolderRunnable implements Runnable {
    final HomeFolderController controller;
    final ItemContainer folderInfo;

	WrapFolderRunnable(HomeFolderController folderController, ItemContainer container) {
        controller = folderController;
		folderInfo = container;
	}

	public final void run() {
        // Renderers that are missing or are not AnimatedIcon are left alone, so running this twice
        // does not wrap twice.
        if(folderInfo.shadowSource != null && (folderInfo.shadowSource instanceof AnimatedIcon))
        {
            AnimatedIcon animatedIcon = (AnimatedIcon)folderInfo.shadowSource;
            BoundIconRenderer renderer = new BoundIconRenderer(folderInfo, animatedIcon);
        	folderInfo.shadowSource = renderer;
            // The new renderer moves to the folder's next page.
            renderer.animateTo(folderInfo.getNextPageIndex(controller.launcher.layoutConfig), true, null);
        }
	}	
}
