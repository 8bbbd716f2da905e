package com.weldator.iosapp.kulauncher;

/**
 * Merges the dragged icon and a target icon on the current page into a new folder placed in the
 * target's slot, then opens that folder.
 */
final class FolderCreateRunnable
  implements Runnable
{
  final ActionRunnable action;
  final AppIcon icon;

  FolderCreateRunnable(ActionRunnable paramActionRunnable, AppIcon paramAppIcon)
  {
    this.action = paramActionRunnable;
    this.icon = paramAppIcon;
  }
  
  @Override
  public final void run()
  {
    // Releases the lock set before the bound animation began.
    this.action.owner.locked = false;
    int i = this.action.owner.launcher.getCurrentPageIndex();
    SpringBoardPage localSpringBoardPage = this.action.owner.launcher.getPage(i);
    // The slot is read before replacement, so the folder takes the target's position.
    int j = localSpringBoardPage.indexOf(this.icon);
    // The folder id comes from the dragged icon together with the target.
    ItemContainer localItemContainer = this.action.owner.launcher.launcherDb.getFolder(Home.createFolderId(this.action.owner.launcher, this.action.owner.launcher.iconDragController.draggedIcon, this.icon));
    localItemContainer.enabled = true;
    // Only the target is inserted here.
    localItemContainer.insertItem(this.icon);
    localItemContainer.buildPageBitmap(this.action.owner.launcher.layoutConfig);
    localItemContainer.shadowSource = new AnimatedIcon(this.action.owner.launcher.layoutConfig, localItemContainer);
    localSpringBoardPage.setNonFolderIcon(j, localItemContainer);
    this.action.owner.launcher.homeContext.openFolder(j, false);
  }
}
