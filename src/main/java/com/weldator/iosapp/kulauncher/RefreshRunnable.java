package com.weldator.iosapp.kulauncher;

/**
 * Wraps HomeFolderController.refreshFolderState for the controller in a Runnable, so the refresh
 * can be posted or passed on as a callback.
 */
final class RefreshRunnable
  implements Runnable
{
  final HomeFolderController owner;

  RefreshRunnable(HomeFolderController controller)
  {
    this.owner = controller;
  }
  
  @Override
  public final void run()
  {
    HomeFolderController.refreshFolderState(this.owner);
  }
}
