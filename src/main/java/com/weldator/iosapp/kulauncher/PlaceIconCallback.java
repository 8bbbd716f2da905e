/*
 * Item callback that places the ready icon on the page and resets the launcher's pending index to
 * -1. It then runs the optional callback.
 */
package com.weldator.iosapp.kulauncher;

final class PlaceIconCallback implements ItemCallback {
    final HomeFolderController controller;
    final SpringBoardPage page;
    final Runnable callback;


    PlaceIconCallback(HomeFolderController folderController, SpringBoardPage springBoardPage, Runnable runnable)
    {
        controller = folderController;
        page = springBoardPage;
        callback = runnable;
    }

    @Override
    public final void onItemReady(AppIcon icon)
    {
        int i = page.getIndexNull();
        int j = i;
        // getIndexNull gives -1 when there is no empty slot, and the icon is then appended at the
        // end.
        if(i == -1)
            j = page.getCount();
        page.setNonFolderIcon(j, icon);
        controller.launcher.pendingIndex = -1;
        if(callback != null)
            callback.run();
    }
}
