package com.weldator.iosapp.kulauncher;

/**
 * Cleans up the dock after a folder action. An empty, disabled current folder is removed from the
 * dock and deleted from the database. Whether or not a folder was removed, the dock's gap is
 * closed, the current folder is disabled and the dock is redrawn.
 */
final class RemoveEmptyIconRunnable
  implements Runnable
{
  final HomeFolderController owner;

  RemoveEmptyIconRunnable(HomeFolderController controller)
  {
    this.owner = controller;
  }
  
  @Override
  public final void run()
  {
    // An enabled folder is kept even when it is empty, for example one that FolderCreateRunnable
    // has just enabled.
    if ((this.owner.launcher.currentFolder != null) && (this.owner.launcher.currentFolder.size() == 0) && (!this.owner.launcher.currentFolder.enabled))
    {
      this.owner.launcher.dock.removeIcon(this.owner.launcher.currentFolder);
      this.owner.launcher.launcherDb.deleteFolder(this.owner.launcher.currentFolder);
    }
    this.owner.launcher.dock.closeGap();
    if (this.owner.launcher.currentFolder != null) {
      this.owner.launcher.currentFolder.enabled = false;
    }
    this.owner.launcher.dock.invalidate();
  }
}
