/*
 * Item callback that turns a page slot into a folder. It puts the folder in slot index and resets
 * the renderer's icon and draw params. It then adds the ready icon, rebuilds the folder bitmap and
 * opens the folder at that index.
 */
package com.weldator.iosapp.kulauncher;

final class PlaceAndFinishCallback implements ItemCallback {
    final HomeFolderController controller;
    final SpringBoardPage page;
    final int index;
    final ItemContainer folderInfo;
    final BoundIconRenderer folder;

	PlaceAndFinishCallback(HomeFolderController folderController,final SpringBoardPage springBoardPage,
			final int index, final ItemContainer container,
			final BoundIconRenderer renderer) {
        controller = folderController;
		page = springBoardPage;
		this.index = index;
		folderInfo = container;
		folder = renderer;
	}

	@Override
	public final void onItemReady(AppIcon icon) {
		// The folder replaces whatever the slot held before the new icon is added, and opening
		// runs last, after the bitmap is built.
		page.setNonFolderIcon(index, folderInfo);
		folder.setIcon((AppIcon) null);
		folder.setDrawParams(controller.launcher.dockPainter);
		folderInfo.insertItem(icon);
		folderInfo.buildPageBitmap(controller.launcher.layoutConfig);
		controller.launcher.homeContext.openFolder(index, false);
	}
}
