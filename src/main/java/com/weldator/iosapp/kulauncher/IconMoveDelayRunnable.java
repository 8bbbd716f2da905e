package com.weldator.iosapp.kulauncher;

/**
 * Re-enters the owner's startAnimation with the saved step, 300 and no arguments.
 */
final class IconMoveDelayRunnable
  implements Runnable
{
  final ActionRunnable action;
  final int index;

  IconMoveDelayRunnable(ActionRunnable paramActionRunnable, int paramInt)
  {
    this.action = paramActionRunnable;
    this.index = paramInt;
  }
  
  @Override
  public final void run()
  {
    this.action.owner.startAnimation(this.index, 300, new Object[0]);
  }
}
