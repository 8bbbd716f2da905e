package com.weldator.iosapp.kulauncher;

/**
 * Callback for renderers that need one when nothing should follow.
 */
final class NoOpRunnable
  implements Runnable
{
  final ActionRunnable action;

  NoOpRunnable(ActionRunnable paramActionRunnable)
  {
    this.action = paramActionRunnable;
  }
  
  @Override
  public final void run() {}
}
