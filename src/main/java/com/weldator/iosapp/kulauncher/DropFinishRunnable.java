/*
 * Closes out the open folder: it drops empty folder pages, saves the folder's icons and the
 * folder, stores its next page index as the scroll offset, then clears currentFolder. It does
 * nothing when no folder is open.
 */
package com.weldator.iosapp.kulauncher;

final class DropFinishRunnable
  implements Runnable
{
  final HomeFolderController owner;

  DropFinishRunnable(HomeFolderController controller)
  {
    this.owner = controller;
  }
  
  @Override
  public final void run()
  {
    if (this.owner.launcher.currentFolder != null)
    {
      HomeFolderController.removeEmptyFolderPages(this.owner);
      this.owner.saveFolderIcons();
      this.owner.saveFolder();
      this.owner.launcher.currentFolder.scrollOffset = this.owner.launcher.currentFolder.getNextPageIndex(this.owner.launcher.layoutConfig);
      this.owner.launcher.currentFolder = null;
    }
  }
}
