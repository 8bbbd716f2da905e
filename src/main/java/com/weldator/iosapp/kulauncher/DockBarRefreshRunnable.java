/*
 * Posted by SearchResultSelectedListener 500 ms after it animates a located dock icon; it then
 * calls releaseIcons on the dock.
 */
package com.weldator.iosapp.kulauncher;

final class DockBarRefreshRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    parent.home.dock.releaseIcons();
  }

  DockBarRefreshRunnable(SearchResultSelectedListener searchResultSelectedListener)
  {
    parent = searchResultSelectedListener;
  }

  final SearchResultSelectedListener parent;
}
