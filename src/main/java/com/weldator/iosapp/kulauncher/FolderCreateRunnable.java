/*
 * Runs after a plain icon's bound renderer animates to 0 and turns that icon's slot on the current
 * page into a folder. It unlocks the controller and gets the folder whose id is built from the
 * dragged icon and the target icon. It then enables the folder, inserts the target, builds its
 * page bitmap and AnimatedIcon shadow, places it in the target's slot and opens it there.
 */
package com.weldator.iosapp.kulauncher;

final class FolderCreateRunnable
  implements Runnable
{
  final ActionRunnable action;
  final AppIcon icon;

  FolderCreateRunnable(ActionRunnable actionRunnable, AppIcon targetIcon)
  {
    this.action = actionRunnable;
    this.icon = targetIcon;
  }
  
  @Override
  public final void run()
  {
    this.action.owner.locked = false;
    int pageIndex = this.action.owner.launcher.getCurrentPageIndex();
    SpringBoardPage page = this.action.owner.launcher.getPage(pageIndex);
    // The slot is read while the target icon still occupies it, before setNonFolderIcon puts the
    // folder in its place.
    int slot = page.indexOf(this.icon);
    ItemContainer folder = this.action.owner.launcher.launcherDb.getFolder(Home.createFolderId(this.action.owner.launcher, this.action.owner.launcher.iconDragController.draggedIcon, this.icon));
    folder.enabled = true;
    folder.insertItem(this.icon);
    folder.buildPageBitmap(this.action.owner.launcher.layoutConfig);
    folder.shadowSource = new AnimatedIcon(this.action.owner.launcher.layoutConfig, folder);
    page.setNonFolderIcon(slot, folder);
    this.action.owner.launcher.homeContext.openFolder(slot, false);
  }
}
