/*
 * Puts a ready icon into the dock, replacing a given slot or appending when the slot is negative,
 * then saves the dock.
 */
package com.weldator.iosapp.kulauncher;

final class DockBarItemAdder
  implements ItemCallback
{
  final DockBar dock;
  final int index;

  DockBarItemAdder(DockBar dockBar, int slot)
  {
    this.dock = dockBar;
    this.index = slot;
  }

  @Override
  public final void onItemReady(AppIcon icon)
  {
    if (this.index >= 0)
      this.dock.icons.set(this.index, icon);
    else
      this.dock.icons.addElement(icon);
    this.dock.saveDock();
  }
}
