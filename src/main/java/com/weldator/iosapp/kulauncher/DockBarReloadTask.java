/*
 * Runnable that redraws the dock's icons and, when an index is pressed, resets dock state before
 * removing that icon.
 */
package com.weldator.iosapp.kulauncher;

final class DockBarReloadTask
  implements Runnable
{
  final DockBar dock;

  DockBarReloadTask(DockBar dockBar)
  {
    this.dock = dockBar;
  }

  @Override
  public final void run()
  {
    this.dock.invalidateIcons();
    if (this.dock.pressedIndex >= 0)
    {
      this.dock.dockState.reset();
      this.dock.removeAt(this.dock.pressedIndex);
    }
  }
}
