/*
 * Drop callback used outside edit mode: it stores the ready icon at the chosen empty index and
 * marks the master page dirty. It then pushes overflowing folder icons onward and removes null
 * slots from the other folder pages.
 */
package com.weldator.iosapp.kulauncher;

final class IconDropWithRefreshCallback
  implements ItemCallback
{
  @Override
  public final void onItemReady(AppIcon icon)
  {
    page.setIcon(index, icon);
    folderPage.dirtyFolder();
    HomeFolderController.pushOverflowFolderIcons(touchListener.home.homeContext);
		HomeFolderController.removeNullFromOtherFolderPages(touchListener.home.homeContext);
  }

  IconDropWithRefreshCallback(WorkspaceTouchListener data, SpringBoardPage page, int index, SpringBoardPage folderPage)
  {
    touchListener = data;
    this.page = page;
    this.index = index;
    this.folderPage = folderPage;
  }

  final WorkspaceTouchListener touchListener;
  final SpringBoardPage page;
  final int index;
  final SpringBoardPage folderPage;
}
