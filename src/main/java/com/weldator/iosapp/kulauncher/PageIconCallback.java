package com.weldator.iosapp.kulauncher;

/**
 * Once an icon is ready, adds it to the target page as a non-folder icon, then asks the controller
 * to jiggle the last page.
 */
final class PageIconCallback
  implements ItemCallback
{
  final HomeFolderController owner;
  final SpringBoardPage page;

  PageIconCallback(HomeFolderController controller, SpringBoardPage targetPage)
  {
    this.owner = controller;
    this.page = targetPage;
  }
  
  @Override
  public final void onItemReady(AppIcon icon)
  {
    this.page.addNonFolderIcon(icon);
    this.owner.jiggleLastPage();
  }
}
