/*
 * Drop callback for edit mode: once the dragged icon is ready, it is stored at the empty index
 * chosen on the target page, and the master page is marked dirty.
 */
package com.weldator.iosapp.kulauncher;

final class IconDropCallback
  implements ItemCallback
{
  @Override
  public final void onItemReady(AppIcon icon)
  {
  	page.setIcon(index, icon);
  	folderPage.dirtyFolder();
  }

  final WorkspaceTouchListener touchListener;
  final SpringBoardPage page;
  final int index;
  final SpringBoardPage folderPage;

  IconDropCallback(WorkspaceTouchListener data, SpringBoardPage springBoardPage, int index, SpringBoardPage folderPage)
  {
    touchListener = data;
  	page = springBoardPage;
    this.index = index;
    this.folderPage = folderPage;
  }
}
