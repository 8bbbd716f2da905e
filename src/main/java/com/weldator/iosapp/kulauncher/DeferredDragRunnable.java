/*
 * Calls moveIconToEmptySlot(true, null) on the home context; WorkspaceTouchListener posts it with
 * no delay when a drag ends with pendingMode 16.
 */
package com.weldator.iosapp.kulauncher;

final class DeferredDragRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    touchListener.home.homeContext.moveIconToEmptySlot(true, null);
  }

  DeferredDragRunnable(WorkspaceTouchListener data)
  {
    touchListener = data;
  }

  final WorkspaceTouchListener touchListener;
}
