package com.weldator.iosapp.kulauncher;

final class DockBarItemAdder
  implements ItemCallback
{
  final DockBar dock;
  final int index;

  DockBarItemAdder(DockBar paramDockBar, int paramInt)
  {
    this.dock = paramDockBar;
    this.index = paramInt;
  }

  @Override
  public final void onItemReady(AppIcon paramAppIcon)
  {
    // A non-negative index replaces the icon already in that slot, so the number of dock icons
    // stays the same.
    if (this.index >= 0)
      this.dock.icons.set(this.index, paramAppIcon);
    else
      this.dock.icons.addElement(paramAppIcon);
    this.dock.saveDock();
  }
}
