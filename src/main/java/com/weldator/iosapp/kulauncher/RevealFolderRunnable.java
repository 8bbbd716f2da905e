/*
 * Posted 500 ms after a located app's folder is opened: scrolls to the placement's folder-page
 * location, then runs JiggleFolderRunnable, which takes the icon from item.tag.
 */
package com.weldator.iosapp.kulauncher;

final class RevealFolderRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    Home.scrollToFolderPageThen(listener.home, target.location, new JiggleFolderRunnable(this));
  }

  final ItemPlacement target;
  final IconHolder item;
  RevealFolderRunnable(SearchResultSelectedListener searchResultSelectedListener, ItemPlacement placement, IconHolder holder)
  {
    listener = searchResultSelectedListener;
    target = placement;
    item = holder;
  }

  final SearchResultSelectedListener listener;
}
