/*
 * Item callback that adds the ready icon to the folder, rebuilds its page bitmap and animates its
 * renderer to the folder's next page index. The renderer must be a BoundIconRenderer, or the cast
 * fails. When a drop slot is pending, it compacts the page given at construction, resets the index
 * to -1 and redraws the dock.
 */
package com.weldator.iosapp.kulauncher;

final class PendingDropCallback implements ItemCallback {
    final HomeFolderController controller;
    final ItemContainer folderInfo;
    final SpringBoardPage page;

	PendingDropCallback(HomeFolderController folderController,final ItemContainer container,
			final SpringBoardPage springBoardPage) {
        controller = folderController;
		folderInfo = container;
		page = springBoardPage;
	}

	@Override
	public final void onItemReady(AppIcon icon) {
		folderInfo.insertItem(icon);
		folderInfo.buildPageBitmap(controller.launcher.layoutConfig);
		folderInfo.shadowSource.setDrawParams(controller.launcher.dockPainter);
		int i = folderInfo
				.getNextPageIndex(controller.launcher.layoutConfig);
		((BoundIconRenderer) folderInfo.shadowSource).animateTo(i, true, null);
		if (controller.launcher.pendingIndex.intValue() >= 0) {
			page.pushIcons(controller.launcher.pendingIndex,
					page.getCount() - 1, true);
			page.removeIcon(page.getCount() - 1);
			controller.launcher.pendingIndex = -1;
			controller.launcher.dock.invalidate();
		}
	}

}
