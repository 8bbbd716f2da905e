/*
 * Runnable that redraws the dock's icons and then removes the icon at the pressed index, if any.
 */
package com.weldator.iosapp.kulauncher;

final class DockBarRefreshTask
  implements Runnable
{
  final DockBar dock;

  DockBarRefreshTask(DockBar dockBar)
  {
    this.dock = dockBar;
  }

  @Override
  public final void run()
  {
    this.dock.invalidateIcons();
    if (this.dock.pressedIndex >= 0)
      this.dock.removeAt(this.dock.pressedIndex);
  }
}
