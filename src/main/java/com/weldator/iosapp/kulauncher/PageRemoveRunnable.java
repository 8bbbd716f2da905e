package com.weldator.iosapp.kulauncher;

/**
 * Tidies a page after a folder action while it holds the launcher's pendingIndex object as a lock.
 * An empty current folder has the icons from its slot shifted up to the last index, is removed
 * from the page and the database, and null slots are then compacted. A pending index in range is
 * applied in the same way and reset, and the current folder is always left disabled.
 */
final class PageRemoveRunnable
  implements Runnable
{
  final HomeFolderController owner;
  final SpringBoardPage page;

  PageRemoveRunnable(HomeFolderController controller, SpringBoardPage targetPage)
  {
    this.owner = controller;
    this.page = targetPage;
  }
  
  @Override
  public final void run()
  {
    synchronized (this.owner.launcher.pendingIndex)
    {
      int folderIndex = this.page.indexOf(this.owner.launcher.currentFolder);
      // lastIndex is the last index before removal; both shifts push icons up to it.
      int lastIndex = -1 + this.page.getCount();
      if ((this.owner.launcher.currentFolder != null) && (this.owner.launcher.currentFolder.size() == 0))
      {
        // A negative folderIndex skips the shift, and the folder's presence is checked again
        // before it is removed.
        if (folderIndex >= 0) {
          this.page.pushIcons(folderIndex, lastIndex, true);
        }
        if (this.page.indexOf(this.owner.launcher.currentFolder) >= 0) {
          this.page.removeIcon(this.owner.launcher.currentFolder);
        }
        this.page.removeNull();
        this.owner.launcher.launcherDb.deleteFolder(this.owner.launcher.currentFolder);
      }
      // The pending index is applied only when it lies in [0, lastIndex), then reset to -1.
      if ((this.owner.launcher.pendingIndex.intValue() >= 0) && (this.owner.launcher.pendingIndex.intValue() < lastIndex))
      {
        // For example, with 5 icons and a pending index of 2, lastIndex is 4, so icons are pushed
        // from 2 to 4 and then null slots are removed.
        this.page.pushIcons(this.owner.launcher.pendingIndex, lastIndex, true);
        this.page.removeNull();
        this.owner.launcher.pendingIndex = Integer.valueOf(-1);
      }
      if (this.owner.launcher.currentFolder != null) {
        this.owner.launcher.currentFolder.enabled = false;
      }
    }
  }
}
