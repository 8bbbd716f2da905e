/*
 * Callback for the scroll-settle task in steps 1 and 2, which restarts the owner's animation for
 * that step with duration argument 300 and no arguments.
 */
package com.weldator.iosapp.kulauncher;

final class IconMoveDelayRunnable
  implements Runnable
{
  final ActionRunnable action;
  final int index;

  IconMoveDelayRunnable(ActionRunnable actionRunnable, int step)
  {
    this.action = actionRunnable;
    this.index = step;
  }
  
  @Override
  public final void run()
  {
    this.action.owner.startAnimation(this.index, 300, new Object[0]);
  }
}
