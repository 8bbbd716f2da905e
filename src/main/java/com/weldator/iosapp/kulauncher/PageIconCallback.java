package com.weldator.iosapp.kulauncher;

/**
 * Appends the icon to the page's non-folder icons, then starts the jiggle on the last page.
 */
final class PageIconCallback
  implements ItemCallback
{
  final HomeFolderController owner;
  final SpringBoardPage page;

  PageIconCallback(HomeFolderController paramHomeFolderController, SpringBoardPage paramSpringBoardPage)
  {
    this.owner = paramHomeFolderController;
    this.page = paramSpringBoardPage;
  }
  
  @Override
  public final void onItemReady(AppIcon paramAppIcon)
  {
    this.page.addNonFolderIcon(paramAppIcon);
    this.owner.jiggleLastPage();
  }
}
