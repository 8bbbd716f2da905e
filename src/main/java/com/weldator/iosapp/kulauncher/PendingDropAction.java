/*
 * Item callback that adds the ready icon to the folder, rebuilds the folder's page bitmap and
 * gives its renderer the dock's DrawParams.
 */
package com.weldator.iosapp.kulauncher;

final class PendingDropAction implements ItemCallback {
    final HomeFolderController controller;
    final ItemContainer folderInfo;


    PendingDropAction(HomeFolderController homefoldercontroller, ItemContainer container)
    {
        controller = homefoldercontroller;
        folderInfo = container;
    }

    @Override
    public final void onItemReady(AppIcon icon)
    {
        folderInfo.insertItem(icon);
        folderInfo.buildPageBitmap(controller.launcher.layoutConfig);
        folderInfo.shadowSource.setDrawParams(controller.launcher.dockPainter);
        // When a drop slot is pending, icons on the current page are pushed from that slot to the
        // end, the last one is removed and the index is reset to -1.
        if(controller.launcher.pendingIndex.intValue() >= 0)
        {
            SpringBoardPage page = controller.launcher.getCurrentPage();
            page.pushIcons(controller.launcher.pendingIndex, page.getCount() - 1, true);
            page.removeIcon(page.getCount() - 1);
            controller.launcher.pendingIndex = -1;
        }
    }
}
