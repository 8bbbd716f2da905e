/*
 * Second step in locating a standalone app from search: scrolls home to the placement's location,
 * then runs JiggleAppRunnable, which reads the icon from item.tag.
 */
package com.weldator.iosapp.kulauncher;

final class RevealAppRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    Home.scrollToPageThen(listener.home, target.location, new JiggleAppRunnable(this));
  }

  final ItemPlacement target;
  final IconHolder item;
  RevealAppRunnable(SearchResultSelectedListener searchResultSelectedListener, ItemPlacement placement, IconHolder holder)
  {
    listener = searchResultSelectedListener;
    
    target = placement;
    item = holder;
  }

  final SearchResultSelectedListener listener;
}
